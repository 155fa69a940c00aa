/*
 * Turns the advanced rotation page's list of rounds into the JSON stored as bet numbers.
 */
package com.obvalia.module_planhall.presenter.child;

import com.google.gson.Gson;
import com.obvalia.library_base.base.BasePresenter;
import com.obvalia.module_planhall.bean.GaojiItemDataBean;
import com.obvalia.module_planhall.view.IGaojiDingMaLunHuanView;

import java.util.List;

/**
 * 高级定码轮换
 */
public class GaojiDingMaLunHuanPresenter extends BasePresenter<IGaojiDingMaLunHuanView> {

    public GaojiDingMaLunHuanPresenter(IGaojiDingMaLunHuanView view) {
        super(view);
    }

    /**
     * 局数列表转成投注号码的json，GaojiItemDataBean.arrayGaojiItemDataBeanFromData 可读回
     */
    public String toJson(List<GaojiItemDataBean> list) {
        // Gson writes every field of each round, for example
        // [{"jushu":1,"zhonghou":2,"guahou":1,"hm":"1,2","count":2}]; a null list gives the string
        // "null".
        return new Gson().toJson(list);
    }
}
