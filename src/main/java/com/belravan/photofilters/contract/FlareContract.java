/*
 * Pairs a presenter that loads flare entries and downloads one FlareBean with a view that shows
 * FlareEntity lists and edits a FlareBean.
 */
package com.belravan.photofilters.contract;

import com.belravan.photofilters.base.view.BaseView;
import com.belravan.photofilters.bean.FlareEntity;
import com.belravan.photofilters.bean.api.FlareBean;

import java.util.List;

public class FlareContract {
    public interface View extends BaseView {
        void showFlareList(List<FlareEntity> flareEntityList);
        void editFlare(FlareBean flareBean);
    }
    public interface Presenter {
        void getFlareList();
        void downLoadFlare(FlareBean flareBean);
    }
}
