/*
 * Validates the two password entries read from a CommitView and posts the encrypted password to
 * one of two endpoints chosen by sign. loadData runs its checks in order and stops at the first
 * failure with a toast. changePassword and updatePassword build the same JSON body of mobile,
 * marking and encrypted password, attach the common headers and send it through RetrofitLibrary.
 * On success, each calls view.showSuccessDialog with the server message.
 */
package com.melvilor.control_dianxing.model.mine.personalinfo.commit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.base.CommonParams;
import com.melvilor.control_dianxing.utils.PasswordChecker;
import com.melvilor.control_dianxing.utils.PasswordEncrypter;
import com.zqf.retrofitlibrary.BaseResponseModel;
import com.zqf.retrofitlibrary.HttpObserver;
import com.zqf.retrofitlibrary.RetrofitLibrary;

public class CommitPresenter extends BasePresenter<CommitView> {
    /**
     * Set once in the constructor, and every check and request reads the screen through it.
     */
    private CommitView view;
    private Context context;

    public CommitPresenter(CommitView commitView, Context context) {
        view = commitView;
        this.context = context;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // The mismatch is checked before the format, so "abcd1234" against "abcd1235" reports the
        // mismatch, and only a matching pair reaches PasswordChecker.
        if(!view.getPassword().equals(view.getRepeatPassword())){
            view.showToast("两次密码不一致");
        }else if(!PasswordChecker.isAlphanumericPassword(view.getPassword())){
            view.showToast("密码格式错误");
        }else if(view.getSign()==1){
            changePassword();
        }else if(view.getSign()==2){
            updatePassword();
        }
    }

    @Override
    protected void init() {

    }

    private void changePassword(){
        JSONObject requestParams = new JSONObject();
        requestParams.put("mobile",view.getPhone());
        requestParams.put("marking",view.getMarking());
        // Only the first field is sent, after loadData has confirmed that it equals the repeat.
        requestParams.put("password",PasswordEncrypter.encrypt(view.getPassword()));
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/user/password/change")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(),true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context,true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel baseResponseModel, String message) {
                        handleSuccess(apiUrl,baseResponseModel,message);
                    }

                    // Takes the message straight from onSuccess and forwards it without examining
                    // the response model here.
                    public void handleSuccess(String apiUrl, BaseResponseModel baseResponseModel, String message){
                        view.showSuccessDialog(message);
                    }
                });
    }

    private void updatePassword(){
        JSONObject requestParams = new JSONObject();
        requestParams.put("mobile",view.getPhone());
        requestParams.put("marking",view.getMarking());
        requestParams.put("password",PasswordEncrypter.encrypt(view.getPassword()));
        RetrofitLibrary.getHttp().post()
                .apiUrl("user/user/password/update")
                .setHeader(CommonParams.getCommonParams(context))
                .setBodyString(requestParams.toString(),true)
                .build()
                .request(new HttpObserver<BaseResponseModel>(context,true) {
                    @Override
                    public void onSuccess(String apiUrl, BaseResponseModel baseResponseModel, String message) {
                        handleSuccess(apiUrl,baseResponseModel,message);
                    }

                    public void handleSuccess(String apiUrl, BaseResponseModel baseResponseModel, String message){
                        view.showSuccessDialog(message);
                    }
                });
    }
}
