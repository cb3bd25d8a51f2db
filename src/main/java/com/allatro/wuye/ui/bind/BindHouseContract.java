/*
 * Pairs the bind-house screen with its presenter. queryProprietor is answered by showProprietor or
 * onQueryFailed, and submitBind is answered by onBindSuccess or onBindFailed.
 */
package com.allatro.wuye.ui.bind;

import com.cylenex.architecture.mvp.BasePresenter;
import com.cylenex.architecture.mvp.BaseView;
import com.allatro.wuye.bean.SearchProprietor;

import java.util.List;

public interface BindHouseContract {
    interface BindHouseView extends BaseView {
        void showProprietor(SearchProprietor proprietor);

        void onQueryFailed();

        void onBindSuccess();

        void onBindFailed();
    }

    abstract class Presenter extends BasePresenter<BindHouseView> {
        public abstract void submitBind(String identity, int holderId, List<Integer> houseIds, String name, String idNo, String phone);

        public abstract void queryProprietor(String name, String idNo, String phone);
    }
}
