package com.selneren.app.eventbean;

import java.io.Serializable;

/** An automatic message that ChatActivity sends when it opens, as the server gave it. */
public class ChatAutoBean implements Serializable {
}
