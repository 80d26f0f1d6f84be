package listener;

import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.bean.message.FllowHeartBean;

/** What MessagePresenter fetched for the messages screen. */
public interface MessageCallback {
    void getFllowInfo(FllowHeartBean bean);

    void getOneAccostList(RecListBean bean);
}
