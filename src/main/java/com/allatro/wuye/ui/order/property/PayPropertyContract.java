/*
 * Pairs a PayProperty view and presenter base that add no members to BaseView or BasePresenter.
 */
package com.allatro.wuye.ui.order.property;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;

public interface PayPropertyContract {
    interface PayPropertyView extends BaseView {
    }

    abstract class PayPropertyPresenterBase extends BasePresenter<PayPropertyView> {
    }
}
