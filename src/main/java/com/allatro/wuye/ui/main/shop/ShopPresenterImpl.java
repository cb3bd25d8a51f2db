/*
 * Concrete shop presenter; its loadData takes no action.
 */
package com.allatro.wuye.ui.main.shop;

public class ShopPresenterImpl extends ShopContract.ShopPresenter {

    @Override
    public void loadData() {

    }
}
