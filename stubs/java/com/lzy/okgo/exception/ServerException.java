/* Stand-in for OkGo (not served by the Maven registry): the server answered with an error status. */
package com.lzy.okgo.exception;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
