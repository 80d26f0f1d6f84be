package contract;

import com.selneren.app.bean.dynamic.DynamicListBean;

/** The moment detail screen, shown what DynamicPresenter loads. */
public interface DynamicDetailView {
    void getDetail(DynamicListBean.ListBean bean);
}
