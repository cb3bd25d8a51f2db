package com.allatro.wuye.ui.property2;

/**
 * @Description: 缴费
 */
public class PropertyPayPresenter extends PropertyPayContract.PropertyPayBasePresenter {

}
