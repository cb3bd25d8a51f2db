/*
 * Pairs an empty view interface with an empty abstract presenter for the payment screen; neither
 * one declares any members.
 */
package com.allatro.wuye.ui.property2;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

/**
 * @Description: 缴费契约
 */
public interface PropertyPayContract {

    interface PropertyPayView extends BaseView {


    }


    abstract class PropertyPayBasePresenter extends BasePresenter<PropertyPayView> {


    }


}
