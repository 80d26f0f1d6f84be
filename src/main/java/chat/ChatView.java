package chat;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** A screen that shows a conversation's messages as ChatPresenter loads and receives them. */
public interface ChatView {
    void getUnReadMsg(Conversation conversation);

    void showMessage(List<Message> messages);

    void showReceive(Message message);
}
