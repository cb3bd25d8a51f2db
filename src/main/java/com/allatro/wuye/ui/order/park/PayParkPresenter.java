/*
 * Concrete presenter for the PayPark screen, with no behaviour beyond its base.
 */
package com.allatro.wuye.ui.order.park;

public class PayParkPresenter extends PayParkContract.PayParkPresenterBase {
}
