/*
 * Reads a response body into a String with StringConvert and closes the response afterwards;
 * subclasses supply onSuccess.
 */
package app.callback;

import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

public abstract class StringCallback extends BaseCallback<String> {

    private StringConvert converter;

    public StringCallback() {
        converter = new StringConvert();
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        String string = converter.convertResponse(response);
        response.close();
        return string;
    }
}
