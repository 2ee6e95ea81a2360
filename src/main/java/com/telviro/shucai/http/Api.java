package com.telviro.shucai.http;

import com.telviro.shucai.enterprise.business.EnterpriseEntity;
import com.telviro.shucai.http.entity.AppVersionBean;
import com.telviro.shucai.http.entity.AttachmentBean;
import com.telviro.shucai.http.entity.BaseResult;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.http.entity.LoginResult;
import com.telviro.shucai.http.entity.SendVerifyEntity;
import com.telviro.shucai.http.entity.VersionResult;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * App端需要访问Server端服务的接口
 *
 */

public interface Api {

    /**
     * 登录
     * @param username 账号
     * @param password 密码
     * @return result
     */
    @POST("/sso/appLogin")
    Call<LoginResult> login(@Query("username")String username,
                            @Query("password")String password);


    /**
     * 发送短信验证码
     * @param telPhone 手机号
     * @return result
     */
    @POST("/gxcj/userAuth/generateVerifyCode")
    Call<SendVerifyEntity> sendVerifyCode(@Query("telPhone")String telPhone);

    /**
     * 权限认证
     * @param telPhone 手机号
     * @return result
     */
    @POST("/gxcj/userAuth/authInfo")
    Call<CheckResult> checkAuth(@Query("telPhone")String telPhone,
                                    @Query("verifyCode")String verifyCode,
                                     @Query("authCode")String authCode,
                                     @Query("machineCode")String machineCode,
                                     @Query("deviceInfo")String deviceInfo,
                                     @Query("machineAlias")String machineAlias
                                     );

    /**
     * 获取最新版本号
     * @return result
     */
    @POST("/gxcj/appVersion/getLatest")
    Call<VersionResult> checkVersion();

    /**
     * 注销登录消息
     * @param userId 用户账户
     * @return result
     */
    @POST("/gxcj/userAuth/cancellation")
    Call<SendVerifyEntity> logout(@Query("userId") String userId);

    /**
     * 解绑设备
     * @param machineCode
     * @return
     */

    @POST("/gxcj/userMachine/unbindMachine")
    Call<SendVerifyEntity> unbindingUser(@Query("machineCode") String machineCode);

    /**
     * 意见反馈
     * @param message
     * @param telPhone
     * @param userId
     * @return
     */
    @POST("/gxcj/userMessage")
    Call<String> feedback(@Query("message") String message,
                          @Query("telPhone") String telPhone,
                          @Query("userId")String userId);

    /**
     * 上传信息附件
     * @param file 文件对象
     * @return result
     */
    @Multipart
    @POST("/gxcj/attachfile/upload")
    Call<AttachmentBean>uploadInfo(@Query("appToken") String appToken, @Part List<MultipartBody.Part> file, @PartMap HashMap<String, String> map);


    /**
     * 修改用户档案
     * @param authId
     * @param userId
     * @param orgName
     * @param remark
     * @return
     */
    @POST("/gxcj/userAuth/updateUserAuthProperties")
    Call<EnterpriseEntity> updateUser(@Query("authId") String authId,
                                      @Query("userId") String userId,
                                      @Query("orgName") String orgName,
                                      @Query("remark") String remark,
                                      @Query("appToken") String appToken
    );

    /**
     * 获取APP 版本信息
     * @return
     */
    @POST("/gxcj/appVersion/list")
    Call<AppVersionBean>getAppVersion();

    /**
     * 提交反馈信息
     */
    @POST("/gxcj/feedbackManager/commitByApp")
    Call<BaseResult> commitByApp(@Query("appToken")String appToken,
                                 @Query("telPhone") String telPhone,
                                 @Query("type") String type,
                                 @Query("orgName") String orgName,
                                 @Query("opinion")String opinion,
                                 @Query("feedTime")String feedTime,
                                 @Query("attrIds")String attrIds);

    }
