package miniprogram;

/**
 * The WeChat mini-program that takes a payment, as the server sends it: the app id to open it with,
 * the program's original id, the page path (ending in its query separator), the pay token and the
 * program type (0 release, 1 test, 2 preview).
 */
public class MiniProgramInfo {

    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String tokenId;
    private String miniProgramType;

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }
}
