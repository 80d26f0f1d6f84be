package callbacks;

/** The number of free call coupons, or that it could not be fetched. */
public interface CouponCallBack {
    void onSuccess(int num);

    void onError();
}
