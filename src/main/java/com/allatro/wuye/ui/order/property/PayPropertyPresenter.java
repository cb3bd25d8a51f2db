/*
 * Concrete presenter for the PayProperty screen, with no behaviour beyond its base.
 */
package com.allatro.wuye.ui.order.property;

public class PayPropertyPresenter extends PayPropertyContract.PayPropertyPresenterBase {
}
