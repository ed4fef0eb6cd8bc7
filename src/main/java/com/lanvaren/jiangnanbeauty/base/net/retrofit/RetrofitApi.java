/*
 * Declares the Retrofit contract the app uses to reach its backend, covering login, search,
 * diaries, shopping cart and orders, coupons, points, wallet and withdrawal, city union, skin and
 * season features. Each method stands for one POST to a path resolved against the base URL of the
 * Retrofit instance that builds it. Methods that take arguments send them as form fields in the
 * request body. Most of them include a token field, which the server uses to identify the user.
 * Each call returns an unsent Call that the caller executes or enqueues. The reply is converted
 * into the declared type: BaseData, a raw String, or a feature-specific bean.
 */
package com.lanvaren.jiangnanbeauty.base.net.retrofit;

import com.lanvaren.jiangnanbeauty.Home.bean.ClassMenusBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyDoctorBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyGoodsBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyHospitalBean;
import com.lanvaren.jiangnanbeauty.Home.bean.CousultationBean;
import com.lanvaren.jiangnanbeauty.Home.bean.DoctorBean;
import com.lanvaren.jiangnanbeauty.Home.bean.DoctorInfoBean;
import com.lanvaren.jiangnanbeauty.Home.bean.GetImageBean;
import com.lanvaren.jiangnanbeauty.Home.bean.GetYunxinBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HisSearchBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeClassifyData;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Home.bean.HospitalBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchCommodityBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchDiaryBean;
import com.lanvaren.jiangnanbeauty.Home.bean.UserListBean;
import com.lanvaren.jiangnanbeauty.Mes.bean.MessageNoticeDetailsBean;
import com.lanvaren.jiangnanbeauty.Mes.bean.UnReadBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionDiaryBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionDiaryBenBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEpBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionProjectBean;
import com.lanvaren.jiangnanbeauty.Mine.data.KefuBean;
import com.lanvaren.jiangnanbeauty.Mine.evaluate.my.MyEvaluateBean;
import com.lanvaren.jiangnanbeauty.Mine.fans.MyFansBean;
import com.lanvaren.jiangnanbeauty.Mine.follow.MyFollowBean;
import com.lanvaren.jiangnanbeauty.Mine.footprint.FootPrintBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.MineBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.FabulousBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomeMyDiaryInvitaionBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.ReplyeDiaryListBean;
import com.lanvaren.jiangnanbeauty.Shop.data.AdvBean;
import com.lanvaren.jiangnanbeauty.Shop.data.ClassMenuBean;
import com.lanvaren.jiangnanbeauty.Shop.data.CouponInfoBean;
import com.lanvaren.jiangnanbeauty.Shop.data.HomeAdvBean;
import com.lanvaren.jiangnanbeauty.Shop.data.HospitalDetailData;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.bean.AccessoryIndexBean;
import com.lanvaren.jiangnanbeauty.bean.Add_AddressListBean;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;
import com.lanvaren.jiangnanbeauty.bean.ApplyUnionBean;
import com.lanvaren.jiangnanbeauty.bean.BigTurntableBean;
import com.lanvaren.jiangnanbeauty.bean.Big_prize_byuserBean;
import com.lanvaren.jiangnanbeauty.bean.CheckAuchBean;
import com.lanvaren.jiangnanbeauty.bean.CheckProblemBean;
import com.lanvaren.jiangnanbeauty.bean.CheckVersionBean;
import com.lanvaren.jiangnanbeauty.bean.CityGetBeautyBean;
import com.lanvaren.jiangnanbeauty.bean.CityGetShareUserListBean;
import com.lanvaren.jiangnanbeauty.bean.CityUnioCouponListBean;
import com.lanvaren.jiangnanbeauty.bean.CityUnionIndexBean;
import com.lanvaren.jiangnanbeauty.bean.CityWithdrawBean;
import com.lanvaren.jiangnanbeauty.bean.Coupon_ListBean;
import com.lanvaren.jiangnanbeauty.bean.Coupon_MyListBean;
import com.lanvaren.jiangnanbeauty.bean.Coupon_UsagListBean;
import com.lanvaren.jiangnanbeauty.bean.FeaturesBean;
import com.lanvaren.jiangnanbeauty.bean.GetAuthInfoBean;
import com.lanvaren.jiangnanbeauty.bean.GetBeautyBean;
import com.lanvaren.jiangnanbeauty.bean.GetBindWalletBean;
import com.lanvaren.jiangnanbeauty.bean.GetCityCodeBean;
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponPriceBean;
import com.lanvaren.jiangnanbeauty.bean.GetCurrentSuit;
import com.lanvaren.jiangnanbeauty.bean.GetDetectBean;
import com.lanvaren.jiangnanbeauty.bean.GetGoodsCouponPriceBean;
import com.lanvaren.jiangnanbeauty.bean.GetPickOrderCountBean;
import com.lanvaren.jiangnanbeauty.bean.GetQuestionsListBean;
import com.lanvaren.jiangnanbeauty.bean.GetReceivedListBean;
import com.lanvaren.jiangnanbeauty.bean.GetRecentLogBean;
import com.lanvaren.jiangnanbeauty.bean.GetReportInfoBean;
import com.lanvaren.jiangnanbeauty.bean.GetSdkWebVerifyBean;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonBanner;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonInfo;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonLog;
import com.lanvaren.jiangnanbeauty.bean.GetShareUserListBean;
import com.lanvaren.jiangnanbeauty.bean.GetSkinAnalysisGoodsBean;
import com.lanvaren.jiangnanbeauty.bean.GetSkinByDayBean;
import com.lanvaren.jiangnanbeauty.bean.GetSkinByDayBean2;
import com.lanvaren.jiangnanbeauty.bean.GetSkinInfoBean;
import com.lanvaren.jiangnanbeauty.bean.GetSkinListBean;
import com.lanvaren.jiangnanbeauty.bean.GetStepInfo;
import com.lanvaren.jiangnanbeauty.bean.GetTransactionBean;
import com.lanvaren.jiangnanbeauty.bean.GetTransportBean;
import com.lanvaren.jiangnanbeauty.bean.Get_price_by_specBean;
import com.lanvaren.jiangnanbeauty.bean.GeteExamListBean;
import com.lanvaren.jiangnanbeauty.bean.GetskinloglistBean;
import com.lanvaren.jiangnanbeauty.bean.GoodeOrderlistBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_OrderBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_TkDetalBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_commentBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_detalBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_orderinfoBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_tkYyBean;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsBean;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsBuyListBean;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsInfoBean;
import com.lanvaren.jiangnanbeauty.bean.InstrumentBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralByTypeBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralByUserBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralGoodsListBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralLogListBean;
import com.lanvaren.jiangnanbeauty.bean.Integral_infoBean;
import com.lanvaren.jiangnanbeauty.bean.InvitelistBean;
import com.lanvaren.jiangnanbeauty.bean.Ischeck_bean;
import com.lanvaren.jiangnanbeauty.bean.LimitbuyGoosListBean;
import com.lanvaren.jiangnanbeauty.bean.LimitbuyListBean;
import com.lanvaren.jiangnanbeauty.bean.MemberSpecialBean;
import com.lanvaren.jiangnanbeauty.bean.MsGoodsInfoBean;
import com.lanvaren.jiangnanbeauty.bean.NewUserGoodsInfoBean;
import com.lanvaren.jiangnanbeauty.bean.NewUserGoodsListBean;
import com.lanvaren.jiangnanbeauty.bean.PickBeannerBean;
import com.lanvaren.jiangnanbeauty.bean.PickListBean;
import com.lanvaren.jiangnanbeauty.bean.Pick_base_infoBean;
import com.lanvaren.jiangnanbeauty.bean.Pick_goode_carBean;
import com.lanvaren.jiangnanbeauty.bean.Prize_list_byBean;
import com.lanvaren.jiangnanbeauty.bean.ProblemBean;
import com.lanvaren.jiangnanbeauty.bean.Product_infoBean;
import com.lanvaren.jiangnanbeauty.bean.SaveQuestionBean;
import com.lanvaren.jiangnanbeauty.bean.SeasonSaveExamBean;
import com.lanvaren.jiangnanbeauty.bean.ShareOrderBean;
import com.lanvaren.jiangnanbeauty.bean.ShopBzListBean;
import com.lanvaren.jiangnanbeauty.bean.SpecialBean;
import com.lanvaren.jiangnanbeauty.bean.SpecialInfoBean;
import com.lanvaren.jiangnanbeauty.bean.Special_infoBean;
import com.lanvaren.jiangnanbeauty.bean.StepInfoBean;
import com.lanvaren.jiangnanbeauty.bean.WithdrawBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitApi {
    //获取服务器时间戳
    @POST("login/app_one")
    Call<BaseData> app_one();

    //第三方登录 绑定手机号
    @FormUrlEncoded
    @POST("member/bind_phone")
    Call<String> bind_phone(@Field("member_id") String id, @Field("phone") String phone, @Field("code") String code, @Field("type") String type, @Field("random_str") String random_str);

    //第三方登录
    @FormUrlEncoded
    @POST("Thirdlogins/weixinApp")
    Call<String> thirdLogin(@Field("openid") String openid, @Field("nick_name") String nick_name, @Field("header_pic") String header_pic, @Field("type") String type);

    //第三方手机绑定
    @FormUrlEncoded
    @POST("Thirdlogins/bphone")
    Call<String> thirdBindPhone(@Field("user_id") String user_id, @Field("phone") String phone, @Field("code") String code, @Field("type") String type);
    //帐号注销
    @FormUrlEncoded
    @POST("Cancel/cancellation")
    Call<String> cancellation(@Field("token") String token);

    //注册
    @FormUrlEncoded
    @POST("member/register")
    Call<BaseData> register(@Field("phone") String phone,
                            @Field("code") String code,
                            @Field("password") String password,
                            @Field("qpwd") String password2,
                            @Field("random_str") String random_str);

    //发送验证码
    @FormUrlEncoded
    @POST("sendtool/verification_code")
    Call<BaseData> verification_code(@Field("phone") String phone,
                                     @Field("type") String type,
                                     @Field("device") String device,
                                     @Field("version") String version,
                                     @Field("timestamp") String timestamp,
                                     @Field("sign") String sign);



    //首页轮播的接口
    @FormUrlEncoded
    @POST("home/banner_show")
    Call<BaseData>banner_show(@Field("token") String token, @Field("id") String id);




    //支付接口
    @FormUrlEncoded
    @POST("others/pay_app")
    Call<String>pay_app(@Field("order_id") String token, @Field("type") String type,@Field("token") String ntoken,@Field("ntype") String ntype,@Field("hb_fq_num") String hb_fq_num,@Field("leixing") String leixing);



    //医院列表
    @FormUrlEncoded
    @POST("Hospital/hospital")
    Call<HospitalBean> hospital(@Field("token") String token,
                                @Field("page") int page,
                                @Field("limit") String limit,
                                @Field("type") String type,
                                @Field("name") String name);
    //医生列表
    @FormUrlEncoded
    @POST("Hospital/doctor")
    Call<DoctorBean> doctor(@Field("hospital_id") String hospital_id,
                            @Field("token") String token,
                            @Field("page") int page,
                            @Field("limit") String limit,
                            @Field("name") String name
    );

    //搜索
    @FormUrlEncoded
    @POST("diarypersonal/hotSearch")
    Call<SearchBean> hotSearch(@Field("hospital_id") String hospital_id);

    //搜索历史
    @FormUrlEncoded
    @POST("personal/mySearch")
    Call<HisSearchBean> mySearch(@Field("token") String token);

    //添加搜索历史
    @FormUrlEncoded
    @POST("personal/mySearchAdd")
    Call<String> mySearchAdd(@Field("token") String token, @Field("name") String name);

    //清除搜索历史
    @FormUrlEncoded
    @POST("personal/mySearchDel")
    Call<String> mySearchDel(@Field("token") String token);

    //搜索页面的发现数据
    @FormUrlEncoded
    @POST("diarypersonal/diaryList")
    Call<SearchDiaryBean> diaryList(@Field("id") String id,
                                    @Field("type") String type,
                                    @Field("page") int page,
                                    @Field("pagesize") String pagesize,
                                    @Field("order") String order,
                                    @Field("token") String token,
                                    @Field("class_id") String class_id,
                                    @Field("name") String name,
                                    @Field("doctor_id") String doctor_id,
                                    @Field("hospital_id") String hospital_id);

    //搜索页面的新美项目
    @FormUrlEncoded
    @POST("home/shop")
    Call<SearchCommodityBean> shop(@Field("class_id") String class_id,
                                   @Field("multiple") String multiple,
                                   @Field("appointment") String appointment,
                                   @Field("price") String price,
                                   @Field("name") String name,
                                   @Field("hospital_id") String hospital_id,
                                   @Field("limit") String limit,
                                   @Field("page") int page,
                                   @Field("cases") String cases,
                                   @Field("doctor_id") String doctor_id,
                                   @Field("like") String like,
                                   @Field("token") String token

    );

    //用户列表
    @FormUrlEncoded
    @POST("diarypersonal/userList")
    Call<UserListBean> userList(@Field("token") String token,
                                @Field("name") String name,
                                @Field("page") int page,
                                @Field("pagesize") String pagesize

    );




    //首页二级标签
    @POST("home/class_label")
    Call<HomeClassifyData> getFirstLabels();

    //首页日记列表
    @FormUrlEncoded
    @POST("diarypersonal/diaryList")
    Call<HomeComment> getDiaryList(@Field("id") String id,
                                     @Field("type") String type,
                                     @Field("page") String page,
                                     @Field("pagesize") String pagesize,
                                     @Field("order") String order,
                                     @Field("token") String token,
                                     @Field("class_id") String class_id,
                                     @Field("name") String name,
                                     @Field("doctor_id") String doctor_id,
                                     @Field("hospital_id") String hospital_id
    );

    //分类获取医院列表
    @FormUrlEncoded
    @POST("home/class_hospital")
    Call<ClassifyHospitalBean> getHospitalList(@Field("class_id") String class_id,
                                               @Field("type") String type,
                                               @Field("page") String page,
                                               @Field("limit") String limit);

    //分类获取商品列表
    @FormUrlEncoded
    @POST("home/shop")
    Call<ClassifyGoodsBean> getGoodsList(@Field("class_id") String class_id,
                                         @Field("multiple") String multiple,
                                         @Field("appointment") String appointment,
                                         @Field("price") String price,
                                         @Field("name") String name,
                                         @Field("hospital_id") String hospital_id,
                                         @Field("doctor_id") String doctor_id,
                                         @Field("page") String page,
                                         @Field("limit") String limit,
                                         @Field("case") String cases,
                                         @Field("like") String like,
                                         @Field("token") String token);

    //分类获取医生列表
    @FormUrlEncoded
    @POST("home/class_doctor")
    Call<ClassifyDoctorBean> getDoctorList(@Field("class_id") String class_id,
                                           @Field("type") String type,
                                           @Field("page") String page,
                                           @Field("limit") String limit);

    //医院详情数据
    @FormUrlEncoded
    @POST("Hospital/hospital_show")
    Call<HospitalDetailData> getHospitalDetail(@Field("token") String token,@Field("id") String id);

    //医院里的医生
    @FormUrlEncoded
    @POST("Hospital/doctor")
    Call<ClassifyDoctorBean> getHospitalDoctor(@Field("token") String token, @Field("hospital_id") String id, @Field("page") String page, @Field("limit") String limit,@Field("name") String name);

    //七牛云的key存储
    @FormUrlEncoded
    @POST("diarypersonal/getImage")
    Call<GetImageBean> getImage(@Field("type") String type);

    //获取管理员token
    @FormUrlEncoded
    @POST("home/yunxin_admin_token")
    Call<GetYunxinBean> yunxin_admin_token(@Field("hospital_id") String id);

    //客服
    @POST("diarypersonal/kefu")
    Call<KefuBean> kefu();

    //咨询
    @POST("diarypersonal/consultation")
    Call<CousultationBean> consultation();

    //搜索页面广告
    @FormUrlEncoded
    @POST("diarypersonal/adv")
    Call<AdvBean> adv(@Field("type") String type);

    //医生详情
    @FormUrlEncoded
    @POST("diarypersonal/doctorDetails")
    Call<DoctorInfoBean> doctorDetails(@Field("token") String token, @Field("id") String id);

    //我的主页
    @FormUrlEncoded
    @POST("personal/index")
    Call<MineBean> index(@Field("token") String token, @Field("user_id") String user_id);

    //关注列表
    @FormUrlEncoded
    @POST("personal/follow")
    Call<MyFollowBean> follow(@Field("token") String token,@Field("page") int page,@Field("page_size") String page_size,@Field("type") String type);

    //粉丝
    @FormUrlEncoded
    @POST("personal/fans")
    Call<MyFansBean> fans(@Field("token") String token,@Field("page") int page,@Field("page_size") String page_size);

    //关注
    @FormUrlEncoded
    @POST("personal/followAdd")
    Call<String> followAdd(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    //收藏项目
    @FormUrlEncoded
    @POST("personal/collectionGoods")
    Call<CollectionProjectBean> collectionGoods(@Field("token") String token, @Field("page") int page, @Field("page_size") String page_size);

    //删除收藏
    @FormUrlEncoded
    @POST("personal/collectionDel")
    Call<String> collectionDel(@Field("token") String token,@Field("id") String id);

    //收藏日记
    @FormUrlEncoded
    @POST("personal/collectionDiary")
    Call<CollectionDiaryBenBean> collectionDiary(@Field("token") String token,@Field("page") int page,@Field("page_size") String page_size,@Field("type") String type);

    //新收藏日记
    @FormUrlEncoded
    @POST("personal/collectionDiaryOne")
    Call<CollectionDiaryBean> collectionDiaryOne(@Field("token") String token, @Field("page") int page, @Field("page_size") String page_size);

    //收藏科普
    @FormUrlEncoded
    @POST("personal/pedia")
    Call<CollectionEpBean> pedia(@Field("token") String token);

    //添加 收藏
    @FormUrlEncoded
    @POST("others/add_collection")
    Call<String> add_collection(@Field("pid") String pid, @Field("type") String type, @Field("token") String token);

    //添加到购物车
    @FormUrlEncoded
    @POST("shop/add_pick_goods_car_by_id")
    Call<BaseData> add_pick__goods_car_by_id(@Field("token") String token, @Field("id") String id, @Field("quantity") String quantity, @Field("choose_text") String choose_text);

    //足迹
    @FormUrlEncoded
    @POST("personal/footmark")
    Call<FootPrintBean> footmark(@Field("token") String token,@Field("page") int page,@Field("page_size") String page_size);

    //删除足迹
    @FormUrlEncoded
    @POST("personal/footmarkDel")
    Call<String> footmarkDel(@Field("token") String token,@Field("id") String id);

    //我的评价
    @FormUrlEncoded
    @POST("others/my_evaluate")
    Call<MyEvaluateBean> my_evaluate(@Field("token") String token, @Field("limit") String limit, @Field("page") int page);

    //删除评价
    @FormUrlEncoded
    @POST("others/my_evaluate_del")
    Call<String> my_evaluate_del(@Field("token") String token,@Field("id") String id);

    //我的主页未读数量
    @FormUrlEncoded
    @POST("news/newsIndex")
    Call<UnReadBean> getUnReadCount(@Field("token") String token);


    //消息通知清除未读
    @FormUrlEncoded
    @POST("news/newsEliminate")
    Call<BaseData> clearUnRead(@Field("token") String token);

    //消息通知详情
    @FormUrlEncoded
    @POST("news/getNoticeDetails")
    Call<MessageNoticeDetailsBean> newsNoticeDetails(@Field("token") String token,@Field("id") String id);

    //我的日记
    @FormUrlEncoded
    @POST("diarypersonal/myDiaryInvitation")
    Call<HomeMyDiaryInvitaionBean> myDiaryInvitation(@Field("token") String token,
                                                     @Field("type") String type,
                                                     @Field("page") int page,
                                                     @Field("page_size") String page_size,
                                                     @Field("user_id") String user_id);

    //回复的日记列表
    @FormUrlEncoded
    @POST("diary/replyeDiaryList")
    Call<ReplyeDiaryListBean> replyeDiaryList(@Field("token") String token, @Field("page") int page, @Field("page_size") String page_size);

    //回复影帖类型 我的评论-影帖回复
    @FormUrlEncoded
    @POST("diary/replyePostList")
    Call<HomeMyDiaryInvitaionBean> replyePostList(@Field("token") String token, @Field("page") int page, @Field("page_size") String page_size);

    //影帖类型 我的赞-影帖赞
    @FormUrlEncoded
    @POST("diary/fabulousPostList")
    Call<HomeMyDiaryInvitaionBean> fabulousPostList(@Field("token") String token, @Field("page") int page, @Field("page_size") String page_size);

    //删除回复
    @FormUrlEncoded
    @POST("diary/diaryReplyDel")
    Call<BaseData> diaryReplyDel(@Field("id") String id,@Field("token") String token);

    //日记 我的赞
    @FormUrlEncoded
    @POST("diary/fabulousDiaryList")
    Call<FabulousBean> fabulousDiaryList(@Field("token") String token, @Field("page") int page, @Field("page_size") String page_size);


    //商城模块

    @POST("home/is_show")
    Call<HomeAdvBean> getAdv();

    @FormUrlEncoded
    @POST("home/class_menu")
    Call<ClassMenuBean> class_menu(@Field("client") String client, @Field("is_recommend") String is_recommend);
    /**
     * page is an int, so it is always sent, and 0 goes out as "0". name and limit are strings and
     * disappear from the body when null. For the second page of ten, a caller passes page 2 and
     * limit "10", which encodes as name=…&page=2&limit=10.
     */
    @FormUrlEncoded
    @POST("home/class_menus")
    Call<ClassMenusBean> class_menus(@Field("name") String name, @Field("page") int page, @Field("limit") String limit);



    @POST("home/coupons_show")
    Call<CouponInfoBean> getCouponInfo();


    //列表商品
    @FormUrlEncoded
    @POST("shop/pick_goods_list")
    Call<PickListBean>pick_goods_list(@Field("page_number") int  page_number,@Field("page_size") int page_size);

    //商城首页轮播图
    @POST("shop/pick_banner_list")
    Call<PickBeannerBean>pick_banner_list();

    //商城保证
    @POST("shop/pick_goods_security_list")
    Call<ShopBzListBean>pick_goods_security_list();

    //商城基础配置信息
    @FormUrlEncoded
    @POST("privilege/get_index_info")
    Call<Pick_base_infoBean>pick_base_info(@Field("token") String token);

    //商品详情
    @FormUrlEncoded
    @POST("shop/pick_goods_by_id")
    Call<Goods_detalBean>pick_goods_by_id(@Field("token") String token, @Field("id") String id);

    //检查商品
    @FormUrlEncoded
    @POST("pickgoods/check_pick_goods_by_id")
    Call<Ischeck_bean> check_pick_goods_by_id(@Field("token") String token, @Field("id") String id);

    //商品评论
    @FormUrlEncoded
    @POST("shop/pick_goods_comment_list")
    Call<Goods_commentBean>pick__goods_comment_list(@Field("token") String token,
                                                    @Field("id") String id,
                                                    @Field("page_number") String page_number,
                                                    @Field("page_size") String page_size);


    //地址列表
    @FormUrlEncoded
    @POST("address/address_list")
    Call<AddressListBean>address_list(@Field("token") String token);

    //添加地址
    @FormUrlEncoded
    @POST("address/add_address")
    Call<Add_AddressListBean>add_address(@Field("token") String token,
                            @Field("name") String name,
                                         @Field("tel") String tel,
                                         @Field("province") String province,
                                         @Field("address") String address,
                                         @Field("is_default") String is_default);

    //删除地址
    @FormUrlEncoded
    @POST("address/del_address_by_id")
    Call<Add_AddressListBean>del_address_by_id(@Field("token") String token, @Field("id") String id);

    //修改地址
    @FormUrlEncoded
    @POST("address/update_address_by_id")
    Call<Add_AddressListBean> update_address_by_id(@Field("token") String token,
                                                   @Field("id") String id,
                                                   @Field("name") String name,
                                                   @Field("tel") String tel,
                                                   @Field("province") String province,
                                                   @Field("address") String address,
                                                   @Field("is_default") String is_default);

    //删除购物车
    @FormUrlEncoded
    @POST("shop/del_pick_goods_car_by_id")
    Call<BaseData>del_quantity__by_car_id(@Field("token")String token,@Field("ids")String ids);

    //修改商品数量
    @FormUrlEncoded
    @POST("shop/modify_quantity_by_car_id")
    Call<BaseData> modify_quantity__by_car_id(@Field("token") String token, @Field("id") String id, @Field("modify_type") String modify_type);

    //修改购物车数量
    @FormUrlEncoded
    @POST("Others/update_cart")
    Call<BaseData> updateCarNum(@Field("cart_id") String cart_id, @Field("token") String token, @Field("num") String num);

    //购物车列表
    @FormUrlEncoded
    @POST("shop/pick_goods_car_list")
    Call<Pick_goode_carBean>pick__goods_car_list(@Field("token") String token);

    //提交购物车订单
    @FormUrlEncoded
    @POST("shop/buy_car_submit")
    Call<Goods_OrderBean>buy_car_submit(@Field("token") String token,
                                        @Field("id") String ids,
                                        @Field("address_id") String address_id,
                                        @Field("device_type") String device_type,
                                        @Field("remark") String remark,
                                        @Field("coupon_id") String coupon_id,
                                        @Field("beauty_point") String beauty_point);

    //提交购买订单
    @FormUrlEncoded
    @POST("shop/buy_now_submit_by_type")
    Call<Goods_OrderBean>order_submit(@Field("token") String token,
                                      @Field("id") String id,
                                      @Field("spec_str") String spec_str,
                                      @Field("address_id") String address_id,
                                      @Field("device_type") String device_type,
                                      @Field("remark") String remark,
                                      @Field("coupon_id") String coupon_id,
                                      @Field("beauty_point") String beauty_point,
                                      @Field("buy_type") String buy_type);


    //获取商品详情规格
    @FormUrlEncoded
    @POST("shop/get_price_by_spec")
    Call<Get_price_by_specBean>get_price_by_spec(@Field("token") String token,
                                                 @Field("id") String goods_id,
                                                 @Field("spec_str") String spec_str
    );
    //订单列表
    @FormUrlEncoded
    @POST("pickorder/pick_goods_order_list")
    Call<GoodeOrderlistBean>pick_goods_order_list(@Field("token") String token,
                                                  @Field("status") String status,
                                                  @Field("page_number") String page_number,
                                                  @Field("page_size") String page_size);

    //删除订单
    @FormUrlEncoded
    @POST("pickorder/del_pick_goods_order")
    Call<BaseData>del_pick_goods_order(@Field("token") String token,@Field("order_id") String order_id);

    //取消订单
    @FormUrlEncoded
    @POST("pickorder/cancel_pick_goods_order")
    Call<BaseData>cancel_pick_goods_order(@Field("token") String token,@Field("order_id") String order_id);

    //获取物流
    @FormUrlEncoded
    @POST("pickorder/get_transport_by_order")
    Call<GetTransportBean> get_transport_by_order(@Field("token") String token, @Field("order_id") String order_id);

    //确认收货
    @FormUrlEncoded
    @POST("pickorder/confirm_pick_goods_order")
    Call<BaseData>confirm_pick_goods_order(@Field("token") String token, @Field("order_id") String order_id);

    //评论订单商品
    @FormUrlEncoded
    @POST("pickorder/comment_pick_goods_order")
    Call<BaseData> comment_pick_goods_order(@Field("token")String token, @Field("order_id")String order_id,@Field("param_str")String param_str);

    //获取售后退款原因
    @POST("pickorder/pick_goods_order_refund_info_list")
    Call<Goods_tkYyBean>pick_goods_order_refund_info_list();

    //申请退款
    @FormUrlEncoded//goods_status 商品状态 1为收货，2为未收货 refund_remark 申请理由  security_id  原因id
    @POST("pickorder/refund_pick_goods_order")
    Call<BaseData>refund_pick_goods_order(@Field("token")String token,@Field("order_id")String order_id,@Field("goods_status")String goods_status,@Field("security_id")String security_id,@Field("refund_remark")String refund_remark);

    //订单详情
    @FormUrlEncoded
    @POST("pickorder/pick_goods_order_info")
    Call<Goods_orderinfoBean>pick_goods_order_info(@Field("token")String token,@Field("order_id")String order_id);

    //获取售后退款详情
    @FormUrlEncoded
    @POST("pickorder/pick_goods_order_refund_info")
    Call<Goods_TkDetalBean>pick_goods_order_refund_info(@Field("token")String token, @Field("order_id")String order_id);


    //去结算
    @FormUrlEncoded
    @POST("shoppay/payment_order")
    Call<String>payment_order(@Field("token")String token,@Field("order_id")String order_id,@Field("pay_type")String pay_type);


    //美豆精选详情

    @FormUrlEncoded
    @POST("privilege/special_product_info")
    Call<Product_infoBean>special_product_info(@Field("token") String token,
                                          @Field("id") String id);

    //申请美豆精选
    @FormUrlEncoded
    @POST("privilege/apply_special_suit")
    Call<BaseData> apply_special_suit(@Field("token") String token,
                                      @Field("address_id") String address_id,
                                     @Field("defin_time") String defin_time,
                                      @Field("remark") String remark,
                                      @Field("id") String id);

    //现品评论商品
    @FormUrlEncoded
    @POST("privilege/comment_special_suit")
    Call<BaseData>  comment_special_product(@Field("token")String token, @Field("id")String id,
                                            @Field("content")String content,
                                            @Field("image")String image);

    //首页进入检测中心判断 身份
    @FormUrlEncoded
    @POST("device/check_member_device_auth")
    Call<CheckAuchBean> check_member_device_auth(@Field("token") String token);

    //积分 获取用户积分
    @FormUrlEncoded
    @POST("integral/get_integral_by_user")
    Call<IntegralByUserBean> get_integral_by_user(@Field("token") String token);

    //按类型获取积分
    @FormUrlEncoded
    @POST("integral/handle_integral_by_type")
    Call<IntegralByTypeBean> handle_integral_by_type(@Field("token") String token, @Field("get_type") String get_type);

    //邀请列表
    @FormUrlEncoded
    @POST("member/get_invite_by_user")
    Call<InvitelistBean> get_invite_by_user(@Field("token") String token);

    //积分页面上（包邮页面顶部） 会员
    @FormUrlEncoded
    @POST("member_special/check_member_special")
    Call<SpecialBean> check_member_special(@Field("token") String token, @Field("type") String type);

    //新人享礼
    @FormUrlEncoded
    @POST("newuser/get_new_user_goods_list")
    Call<NewUserGoodsListBean> get_new_user_goods_list(@Field("token") String token, @Field("page_number") String page_number, @Field("page_size") String page_size);

    //限时抢购列表时间段
    @FormUrlEncoded
    @POST("limitbuy/get_limit_time_list")
    Call<LimitbuyListBean> get_limit_time_list(@Field("token") String token);

    //限时抢购商品列表
    @FormUrlEncoded
    @POST("limitbuy/get_limit_goods_list")
    Call<LimitbuyGoosListBean> get_limit_goods_list(@Field("token") String token, @Field("page_number") String page_number, @Field("page_size") String page_size, @Field("time_id") String time_id);

    //积分记录列表
    @FormUrlEncoded
    @POST("integral/get_integral_log_list")
    Call<IntegralLogListBean> get_integral_log_list(@Field("token") String token,
                                                    @Field("page_number") int page_number,
                                                    @Field("page_size") int page_size,
                                                    @Field("type") int type
    );

    //积分兑换详情
    @FormUrlEncoded
    @POST("integral/get_integral_convert_info")
    Call<Integral_infoBean> get_integral_convert_info(@Field("token") String token, @Field("convert_id") String convert_id);

    //积分商品列表
    @FormUrlEncoded
    @POST("integral/get_integral_goods_list_new")
    Call<IntegralGoodsListBean> get_integral_goods_list(@Field("token") String token, @Field("page_number") int page_number, @Field("page_size") int page_size);

    //获取新人商品详情
    @FormUrlEncoded
    @POST("newuser/get_new_user_goods_info_new")
    Call<NewUserGoodsInfoBean> get_new_user_goods_info(@Field("token") String token, @Field("id") String id);

    //新人商品规格价格
    @FormUrlEncoded
    @POST("newuser/get_new_user_price_by_spec")
    Call<Get_price_by_specBean> get_new_user_price_by_spec(@Field("token") String token, @Field("id") String id, @Field("spec_str") String spec_str);

    /**
     * param_str and coupon_id go to the server as given; the caller builds param_str, and nothing
     * here checks its format. The shop/get_coupon_price method further down sends the same three
     * field names to a different path and returns GetCouponPriceBean, so take care which one a
     * screen calls.
     */
    @FormUrlEncoded
    @POST("coupon/get_goods_coupon_price")
    Call<GetGoodsCouponPriceBean> get_goods_coupon_price(@Field("token") String token,
                                                         @Field("param_str") String param_str,
                                                         @Field("coupon_id") String coupon_id);



    //积分商品兑换
    @FormUrlEncoded
    @POST("integral/integral_convert_goods_new")
    Call<BaseData> integral_convert_goods(@Field("token") String token, @Field("id") int id, @Field("address_id") String address_id, @Field("remark") String remark);

    //限时抢购商品规格价格
    @FormUrlEncoded
    @POST("limitbuy/get_limit_price_by_spec")
    Call<Get_price_by_specBean> get_limit_price_by_spec(@Field("token") String token, @Field("id") String id, @Field("spec_str") String spec_str);

    //限时抢购商品详情
    @FormUrlEncoded
    @POST("limitbuy/get_limit_goods_info_new")
    Call<MsGoodsInfoBean> get_limit_goods_info(@Field("token") String token, @Field("id") String id);

    //展会商品列表
    @FormUrlEncoded
    @POST("groupgoods/get_group_goods_list")
    Call<GroupGoodsBean> get_group_goods_list(@Field("token") String token, @Field("page_number") String page_number, @Field("page_size") String page_size);

    /**
     * It takes the same token and id as the spec-price lookup get_group_price_by_spec, which only
     * adds spec_str. A single goods id can therefore drive both requests. The path ends in _new,
     * and the wire contract follows that path, not the Java method name.
     */
    @FormUrlEncoded
    @POST("groupgoods/get_group_goods_info_new")
    Call<GroupGoodsInfoBean> get_group_goods_info(@Field("token") String token, @Field("id") String id);

    //拼团的购买列表
    @FormUrlEncoded
    @POST("groupgoods/get_group_goods_buy_list")
    Call<GroupGoodsBuyListBean> get_group_goods_buy_list(@Field("token") String token, @Field("id") String id, @Field("page_number") String page_number, @Field("page_size") String page_size);

    //获取商品规格
    @FormUrlEncoded
    @POST("groupgoods/get_group_price_by_spec")
    Call<Get_price_by_specBean> get_group_price_by_spec(@Field("token") String token, @Field("id") String id,
                                                        @Field("spec_str") String spec_str
    );

    //大转盘抽奖信息
    @FormUrlEncoded
    @POST("activity/get_activity_info")
    Call<BigTurntableBean> get_activity_info(@Field("token") String token);

    //抽奖
    @FormUrlEncoded
    @POST("activity/lottery_prize_by_user")
    Call<Big_prize_byuserBean> lottery_prize_by_user(@Field("token") String token, @Field("id") int id);

    //奖品记录
    @FormUrlEncoded
    @POST("activity/prize_list_by_user")
    Call<Prize_list_byBean> prize_list_by_user(@Field("token") String token);

    //领取优惠券
    @FormUrlEncoded
    @POST("coupon/receive_coupon")
    Call<BaseData> receive_coupon(@Field("token") String token, @Field("id") String id);

    //我的优惠券列表
    @FormUrlEncoded
    @POST("coupon/get_my_coupon_list")
    Call<Coupon_MyListBean> get_my_coupon_list(@Field("token") String token, @Field("category") String category);

    /**
     * Despite its name, no id field is sent. The request body carries only token, type and
     * param_str, and the server works from those.
     */
    @FormUrlEncoded
    @POST("coupon/get_coupon_by_id")
    Call<GetCouponByidBean> get_coupon_by_id(@Field("token") String token, @Field("type") String type, @Field("param_str") String param_str);






    //获取优惠券价格
    @FormUrlEncoded
    @POST("shop/get_coupon_price")
    Call<GetCouponPriceBean> get_coupon_price(@Field("token") String token, @Field("param_str") String param_str, @Field("coupon_id") String coupon_id);

    /**
     * status goes as a string and is left out when null, in which case only the token reaches the
     * server.
     */
    @FormUrlEncoded
    @POST("coupon/get_use_coupon_list")
    Call<Coupon_UsagListBean> get_use_coupon_list(@Field("token") String token, @Field("status") String status);

    //优惠码兑换
    @FormUrlEncoded
    @POST("coupon/convert_code")
    Call<BaseData> convert_code(@Field("token") String token, @Field("code") String code);

    /**
     * Only the token is posted. The related get_my_coupon_list sends an extra category field to a
     * different path and returns Coupon_MyListBean, not Coupon_ListBean.
     */
    @FormUrlEncoded
    @POST("coupon/get_coupon_list")
    Call<Coupon_ListBean> get_coupon_list(@Field("token") String token);

    /**
     * The three fields are the same as payment_order and payment_privilege_order, but the path is
     * under special/. The reply is a raw String that the caller must parse itself, because no bean
     * is declared. The converter used must handle String.
     */
    @FormUrlEncoded
    @POST("special/payment_order")
    Call<String> pecialpayment_order(@Field("token") String token, @Field("order_id") String order_id, @Field("pay_type") String pay_type);

    /**
     * Only type is sent, with no token, so the body carries no user identity. It returns
     * Special_infoBean. Note the underscore: get_special_info further down returns the different
     * SpecialInfoBean class.
     */
    @FormUrlEncoded
    @POST("special/special_info")
    Call<Special_infoBean> special_info(@Field("type") String type);

    /**
     * It reuses Goods_commentBean, the same reply type as the shop comment list, so both lists can
     * share parsing code. page_number and page_size are strings here, so the caller formats them.
     * A null value drops that key from the body.
     */
    @FormUrlEncoded
    @POST("special/special_product_comment_list")
    Call<Goods_commentBean> special_product_comment_list(@Field("token") String token,
                                                         @Field("id") String id,
                                                         @Field("page_number") String page_number,
                                                         @Field("page_size") String page_size);

    /**
     * It returns Goods_OrderBean, the same type as buy_car_submit and order_submit, so the same
     * order-result handling applies. value_id, defin_time and coupon_id are plain strings. Any of
     * them passed as null is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("special/create_special_product_order")
    Call<Goods_OrderBean> create_special_product_order(@Field("token") String token,
                                                      @Field("id") String id,
                                                      @Field("value_id") String value_id,
                                                      @Field("address_id") String address_id,
                                                      @Field("device_type") String device_type,
                                                      @Field("remark") String remark,
                                                      @Field("defin_time") String defin_time,
                                                      @Field("coupon_id") String coupon_id);

    //获取绑定钱包的信息
    @FormUrlEncoded
    @POST("accessory/get_bind_wallet")
    Call<GetBindWalletBean> get_bind_wallet(@Field("token") String token);

    //绑定钱包
    @FormUrlEncoded
    @POST("accessory/add_bind_wallet")
    Call<BaseData> add_bind_wallet(@Field("token") String token, @Field("real_name") String real_name,
                                   @Field("wallet_no")String wallet_no);
    //修改绑定钱包
    @FormUrlEncoded
    @POST("accessory/update_bind_wallet")
    Call<BaseData> update_bind_wallet(@Field("token") String token, @Field("id") String id,
                                      @Field("real_name")String real_name,@Field("wallet_no")String wallet_no,
                                      @Field("code") String code);
    /*
    * 获取当前季节
    * */

    @FormUrlEncoded
    @POST("privilege/get_current_suit")
    Call<GetCurrentSuit> get_current_suit(@Field("token") String token);

    /*
    * 获取左上角图标
    * */

    @FormUrlEncoded
    @POST("privilege/get_config_icon")
    Call<GetConfigIconBean> get_config_icon(@Field("token") String token);

    /*
    * 获取已领列表
    * */

    @FormUrlEncoded
    @POST("privilege/get_received_suit")
    Call<GetReceivedListBean> get_received_suit(@Field("token") String token);


    /*
    * 用户身份认证
    * */

    @FormUrlEncoded
    @POST("accessory/get_auth_info")
    Call<GetAuthInfoBean> get_auth_info(@Field("token") String token);

    /*
    * 校验申请联盟
    * */
    @FormUrlEncoded
    @POST("accessory/verify_apply_union")
    Call<ApplyUnionBean> apply_union(@Field("token") String token);

    /*
    * 确认申请联盟
    * */
    @FormUrlEncoded
    @POST("accessory/confirm_apply_union")
    Call<BaseData> confirm_apply_union(@Field("token") String token);

    /*
    * 用户身份认证 实名认证
    * */
    @FormUrlEncoded
    @POST("accessory/save_identity_auth")
    Call<BaseData> save_identity_auth(@Field("token") String token, @Field("real_name") String real_name,
                                      @Field("identity_no")String identity_no);

    /*
    * 检测报告下发
    * */
    @FormUrlEncoded
    @POST("privilege/get_report_info")
    Call<GetReportInfoBean> get_report_info(@Field("token") String token, @Field("id")String id);

    /*
    * 获取配送的物流信息
    * */
    @FormUrlEncoded
    @POST("privilege/get_transport_by_id")
    Call<GetTransportBean> get_transport_by_id(@Field("token") String token, @Field("id")String  id);

    /*
    * 确认收货
    * */
    @FormUrlEncoded
    @POST("privilege/update_confirm_receipt")
    Call<BaseData> update_confirm_receipt(@Field("token") String token, @Field("id") String id);


    /*
    * 获取当前季节阶段信息
    * */
    @FormUrlEncoded
    @POST("privilege/get_step_info")
    Call<GetStepInfo> get_step_info(@Field("token") String token);

    /**
     * This is the id-scoped counterpart of get_step_info. It posts token plus id to a different
     * path and maps the reply to StepInfoBean rather than GetStepInfo.
     */
    @FormUrlEncoded
    @POST("privilege/get_payment_step_info")
    Call<StepInfoBean> get_payment_step_info(@Field("token") String token, @Field("id") String id);


    /*
    * 检查是否有专业问卷
    * */
    @FormUrlEncoded
    @POST("survey/check_problem")
    Call<CheckProblemBean> check_problem(@Field("token") String token);

    /*
    * 专业问卷
    * */
    @POST("survey/get_problem")
    Call<ProblemBean> get_problem();

    /*
    * 提交专业问卷
    * */
    @FormUrlEncoded
    @POST("survey/submit_problem")
    Call<BaseData> submit_problem(@Field("token") String token, @Field("param") String param);



    /*
    * 营销单位-申请
    * */
    @FormUrlEncoded
    @POST("privilege/get_special_info")
    Call<SpecialInfoBean> get_special_info(@Field("token") String token);

    /**
     * Only the token is posted, under privilege/. check_member_special, which sits under
     * member_special/ and also sends a type field, is a separate endpoint with its own bean.
     */
    @FormUrlEncoded
    @POST("privilege/get_member_special")
    Call<MemberSpecialBean> get_member_special(@Field("token") String token);



    /**
     * age and sex travel as strings, so the caller formats any number itself; for example, age 25
     * must be passed as "25". This is the same name, age and sex field set that save_season_info
     * sends, minus its id.
     */
    @FormUrlEncoded
    @POST("privilege/save_base_info")
    Call<BaseData> save_base_info(@Field("token") String token, @Field("name") String name,
                                   @Field("age")String age,@Field("sex")String sex);

    /*
    * 营销单位-开始检测
    * */
    @FormUrlEncoded
    @POST("device/get_detect_parts")
    Call<GetDetectBean> get_detect_parts(@Field("token") String token);

    /*
    *  设备检测数据
    * */
    @FormUrlEncoded
    @POST("device/get_detect_data")
    Call<InstrumentBean> get_detect_data(@Field("token") String token);

    /**
     * parts_key, parts_value and content are sent as separate form fields. Their contents come
     * from the caller and are not checked here. A null argument removes that key from the body,
     * and the server receives the remaining fields without it.
     */
    @FormUrlEncoded
    @POST("device/save_detect_data")
    Call<BaseData> save_detect_data(@Field("token") String token, @Field("parts_key") String parts_key,
                                    @Field("parts_value")String parts_value,@Field("content")String content);

    /**
     * Only the token is posted. The reply is mapped to GetSdkWebVerifyBean, and its contents are
     * up to the server.
     */
    @FormUrlEncoded
    @POST("device/get_sdk_web_verify")
    Call<GetSdkWebVerifyBean> get_sdk_web_verify(@Field("token") String token);

    /*
    * 获取试题
    * */

    @FormUrlEncoded
    @POST("privilege/get_exam_questions_list")
    Call<GeteExamListBean> get_exam_questions_list(@Field("token") String token, @Field("exam_id")String exam_id);

    /*
    * 提交试题
    * */
    @FormUrlEncoded
    @POST("privilege/save_exam_answer")
    Call<BaseData> save_exam_answer(@Field("token") String token, @Field("exam_id") String exam_id,
                                    @Field("score")String score,@Field("content")String content);

    /*
    * 下发购买美豆精选商品
    * */
    @FormUrlEncoded
    @POST("privilege/create_privilege_order")
    Call<Goods_OrderBean> create_privilege_order(@Field("token") String token, @Field("id") String id, @Field("device_type") String device_type, @Field("coupon_id") String coupon_id);

    /**
     * This accessory/ endpoint is separate from cityget_withdraw_cash_info under city/. The two
     * return different beans, so a screen must call the one that matches its section.
     */
    @FormUrlEncoded
    @POST("accessory/get_withdraw_cash_info")
    Call<WithdrawBean> get_withdraw_cash_info(@Field("token") String token);

    @FormUrlEncoded
    @POST("accessory/submit_withdraw_cash")
    Call<BaseData> submit_withdraw_cash(@Field("token") String token,
                                        @Field("cash_money")String cash_money,@Field("device_type")String device_type,@Field("pass_word")String pass_Word);

    /**
     * The fields match the other payment_order variants, but the path is privilege/. The reply
     * comes back as an unparsed String, and the caller parses it.
     */
    @FormUrlEncoded
    @POST("privilege/payment_privilege_order")
    Call<String> payment_privilege_order(@Field("token") String token, @Field("order_id") String order_id, @Field("pay_type") String pay_type);

    /**
     * Paging values are strings. For example, page_number "1" and page_size "20" encode as
     * page_number=1&page_size=20, and a null value drops that key.
     */
    @FormUrlEncoded
    @POST("accessory/get_beauty_point_list")
    Call<GetBeautyBean> get_beauty_point_list(@Field("token") String token,
                                              @Field("page_number")String page_number,
                                              @Field("page_size")String page_size);

    /**
     * This uses the same token and paging field layout as get_beauty_point_list, but a different
     * path and the GetShareUserListBean reply.
     */
    @FormUrlEncoded
    @POST("accessory/get_share_user_list")
    Call<GetShareUserListBean> get_share_user_list(@Field("token") String token,
                                                   @Field("page_number")String page_number,
                                                   @Field("page_size")String page_size);

    /**
     * The password is sent as the form field pass_word, in the body. The reply is only BaseData,
     * so success shows only through whatever status BaseData carries.
     */
    @FormUrlEncoded
    @POST("city/set_transaction_pwd")
    Call<BaseData> set_transaction_pwd(@Field("token") String token, @Field("pass_word")String pass_word);

    /**
     * Only the token is posted. The reply is GetTransactionBean, whose contents come from the
     * server.
     */
    @FormUrlEncoded
    @POST("city/get_transaction_pwd")
    Call<GetTransactionBean> get_transaction_pwd(@Field("token") String token);

    /*
    * 城市
    * */

    @FormUrlEncoded
    @POST("city/get_city_union_index")
    Call<CityUnionIndexBean> get_city_union_index(@Field("token") String token);

    /**
     * Only the token is posted to list city union coupons. The result goes into
     * CityUnioCouponListBean, spelled exactly as written.
     */
    @FormUrlEncoded
    @POST("city/get_city_union_coupon_list")
    Call<CityUnioCouponListBean> get_city_union_coupon_list(@Field("token") String token);

    /**
     * id and phone go as strings. A null phone removes that field entirely instead of sending an
     * empty value.
     */
    @FormUrlEncoded
    @POST("city/send_city_union_coupon")
    Call<BaseData> send_city_union_coupon(@Field("token") String token,@Field("id")String id,
                                        @Field("phone") String phone);

    @POST("sendtool/get_city_code")
    Call<GetCityCodeBean> get_city_code();

    /**
     * The path reads income list, but the reply is mapped to CityGetBeautyBean. page_number and
     * page_size are strings chosen by the caller.
     */
    @FormUrlEncoded
    @POST("city/get_city_income_list")
    Call<CityGetBeautyBean> get_city_income_list(@Field("token") String token,
                                                 @Field("page_number")String page_number,
                                                 @Field("page_size")String page_size);

    /**
     * This is the city/ version of the share-user list. It sends the same fields as
     * get_share_user_list but returns CityGetShareUserListBean.
     */
    @FormUrlEncoded
    @POST("city/get_share_user_city_list")
    Call<CityGetShareUserListBean> get_share_user_city_list(@Field("token") String token,
                                                            @Field("page_number")String page_number,
                                                            @Field("page_size")String page_size);

    /**
     * On top of paging, it sends search_year, search_month and identity_type as strings. Any
     * filter passed as null is left out of the form body, so the server receives only the filters
     * that were given.
     */
    @FormUrlEncoded
    @POST("city/get_share_order_list")
    Call<ShareOrderBean> get_share_order_list(@Field("token") String token,
                                              @Field("page_number")String page_number,
                                              @Field("page_size")String page_size,
                                              @Field("search_year")String search_year,
                                              @Field("search_month")String search_month,
                                              @Field("identity_type")String identity_type);

    /**
     * The Java name adds a city prefix so it can sit beside get_withdraw_cash_info. On the wire
     * only the path differs, and the reply is CityWithdrawBean.
     */
    @FormUrlEncoded
    @POST("city/get_withdraw_cash_info")
    Call<CityWithdrawBean> cityget_withdraw_cash_info(@Field("token") String token);

    /**
     * The fields and the pass_Word to pass_word mapping are the same as submit_withdraw_cash. Only
     * the city/ path separates the two requests.
     */
    @FormUrlEncoded
    @POST("city/submit_withdraw_cash")
    Call<BaseData> citysubmit_withdraw_cash(@Field("token") String token,
                                           @Field("cash_money")String cash_money,@Field("device_type")String device_type,@Field("pass_word")String pass_Word);

    /*
    * 皮肤
    * */

    @FormUrlEncoded
    @POST("skin/get_skin_info")
    Call<GetSkinInfoBean> get_skin_info(@Field("token") String token,
                                            @Field("image_url") String image_url,@Field("is_self") String is_self);

    /**
     * value and type are sent as opaque strings, and the server decides how to read them. The
     * reply is GetSkinAnalysisGoodsBean.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_analysis_goods")
    Call<GetSkinAnalysisGoodsBean> get_skin_analysis_goods(@Field("token") String token,
                                            @Field("value") String value,@Field("type") String type);
    /**
     * Only the token is posted. The reply is GetSkinListBean.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_config_list")
    Call<GetSkinListBean> get_skin_config_list(@Field("token") String token);

    /**
     * It shares GetSkinInfoBean with get_skin_info, so the same display code can show a fresh
     * analysis or one fetched by id.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_info_by_id")
    Call<GetSkinInfoBean> get_skin_info_by_id(@Field("token") String token,
                                                @Field("id") String id);

    /**
     * id and skin_status are strings. The reply is only BaseData, so the caller learns of success
     * only through that wrapper.
     */
    @FormUrlEncoded
    @POST("skin/update_skin_status_by_id")
    Call<BaseData> update_skin_status_by_id(@Field("token") String token,
                                             @Field("id") String id,@Field("skin_status") String skin_status);

    /**
     * Only the token is posted. The reply is GetRecentLogBean.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_recent_log")
    Call<GetRecentLogBean> get_skin_recent_log(@Field("token") String token);

    /**
     * Only the token is posted, and the reply is BaseData. The method carries no timestamp, so any
     * time the server records is its own.
     */
    @FormUrlEncoded
    @POST("accessory/update_member_online_time")
    Call<BaseData> update_member_online_time(@Field("token") String token);

    /**
     * The day view maps to GetSkinByDayBean, while the week view below uses GetSkinByDayBean2.
     * Swapping the return types would break parsing.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_log_info_by_day")
    Call<GetSkinByDayBean> get_skin_log_info_by_day(@Field("token") String token);
    /**
     * The body is the same token-only form as the day variant. Only the path and the reply type
     * differ.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_log_info_by_week")
    Call<GetSkinByDayBean2> get_skin_log_info_by_week(@Field("token") String token);

    /**
     * Only the token is posted. The reply is GetskinloglistBean.
     */
    @FormUrlEncoded
    @POST("skin/get_skin_log_list")
    Call<GetskinloglistBean> get_skin_log_list(@Field("token") String token);

    /**
     * This is the skin/ member of an overloaded pair. Calling get_questions_list with only a token
     * picks this method and its GetQuestionsListBean reply.
     */
    @FormUrlEncoded
    @POST("skin/get_questions_list")
    Call<GetQuestionsListBean> get_questions_list(@Field("token") String token);
    /**
     * score is sent as a string, so a number must be formatted by the caller. The reply is
     * SaveQuestionBean rather than BaseData.
     */
    @FormUrlEncoded
    @POST("skin/save_questions_score")
    Call<SaveQuestionBean> save_questions_score(@Field("token") String token,
                                                @Field("score") String score);
    /*
    * pick
    * */
    @FormUrlEncoded
    @POST("pickorder/get_pick_order_count")
    Call<GetPickOrderCountBean> get_pick_order_count(@Field("token") String token);

    /**
     * It posts an image_url and returns FeaturesBean. It uses the same field name as get_skin_info
     * but omits is_self.
     */
    @FormUrlEncoded
    @POST("face/get_face_info")
    Call<FeaturesBean> get_face_info(@Field("token") String token,
                                     @Field("image_url") String image_url);

    /*
    * 季节
    * */
    @FormUrlEncoded
    @POST("season/get_season_banner")
    Call<GetSeasonBanner> get_season_banner(@Field("token") String token);
    /**
     * Only the token is posted. The reply is GetSeasonInfo.
     */
    @FormUrlEncoded
    @POST("season/get_season_info")
    Call<GetSeasonInfo> get_season_info(@Field("token") String token);
    /**
     * It sends the same name, age and sex fields as save_base_info, plus id, and the reply is
     * SeasonSaveExamBean.
     */
    @FormUrlEncoded
    @POST("season/save_season_info")
    Call<SeasonSaveExamBean> save_season_info(@Field("token") String token,
                                              @Field("id") String id,
                                              @Field("name") String name,
                                              @Field("age") String age,
                                              @Field("sex") String sex);

    /**
     * Only the token is posted. The reply is GetSeasonLog.
     */
    @FormUrlEncoded
    @POST("season/get_season_log")
    Call<GetSeasonLog> get_season_log(@Field("token") String token);

    /**
     * This overloads get_questions_list(String) on the skin path and differs from it only by the
     * extra exam_id argument. If that argument were removed, both methods would have the same
     * signature with different return types, and the interface would not compile.
     */
    @FormUrlEncoded
    @POST("season/get_questions_list")
    Call<GeteExamListBean> get_questions_list(@Field("token") String token, @Field("exam_id") String exam_id);

    /**
     * The field set is the same as apply_special_suit, but the path is season/. The Java name is
     * prefixed so both can live in one interface.
     */
    @FormUrlEncoded
    @POST("season/apply_special_suit")
    Call<BaseData> seasonapply_special_suit(@Field("token") String token, @Field("address_id") String address_id,
                                              @Field("defin_time") String defin_time,
                                              @Field("remark") String remark,
                                              @Field("id") String id);
    /**
     * Compared with save_exam_answer, it adds an id field and returns SeasonSaveExamBean instead
     * of BaseData.
     */
    @FormUrlEncoded
    @POST("season/save_exam_answer")
    Call<SeasonSaveExamBean> seasonsave_exam_answer(@Field("token") String token, @Field("id") String id,
                                                    @Field("exam_id")String exam_id,@Field("score")String score,@Field("content")String content);

    /**
     * It shares GetTransportBean with the order and privilege transport lookups, so one logistics
     * view can render all three.
     */
    @FormUrlEncoded
    @POST("season/get_season_transport_info")
    Call<GetTransportBean> get_season_transport_info(@Field("token") String token, @Field("id") String id);

    /**
     * This is the season/ counterpart of update_confirm_receipt. It sends the same token and id,
     * and only the path differs.
     */
    @FormUrlEncoded
    @POST("season/update_confirm_receipt")
    Call<BaseData> seasonupdate_confirm_receipt(@Field("token") String token, @Field("id") String id);

    /**
     * The fields are the same as comment_special_product: content and image as strings. A null
     * image drops that key from the body.
     */
    @FormUrlEncoded
    @POST("season/comment_season_suit")
    Call<BaseData>  comment_season_suit(@Field("token")String token, @Field("id")String id,
                                            @Field("content")String content,
                                            @Field("image")String image);

    /**
     * Unlike the other payment calls, no order_id is sent, only token, device_type and pay_type.
     * The reply is a raw String for the caller to parse.
     */
    @FormUrlEncoded
    @POST("season/pay_season")
    Call<String> pay_season(@Field("token") String token, @Field("device_type") String device_type, @Field("pay_type") String pay_type);

    /**
     * The password goes in the form body as pass_word. The reply is only BaseData.
     */
    @FormUrlEncoded
    @POST("city/validate_pwd")
    Call<BaseData> validate_pwd(@Field("token") String token, @Field("pass_word") String pass_word);

    /**
     * Only token and code are posted. The reply is BaseData.
     */
    @FormUrlEncoded
    @POST("city/validate_code")
    Call<BaseData> validate_code(@Field("token") String token, @Field("code") String code);

    /**
     * The Java name accessory_index does not match the path get_union_index. The path alone
     * decides the endpoint.
     */
    @FormUrlEncoded
    @POST("accessory/get_union_index")
    Call<AccessoryIndexBean> accessory_index(@Field("token") String token);

    /**
     * No token is sent, so the version check can run before login. version_no and device_type are
     * strings supplied by the caller.
     */
    @FormUrlEncoded
    @POST("version/check_version")
    Call<CheckVersionBean> check_version(@Field("version_no") String version_no, @Field("device_type") String device_type);

    /**
     * The Java parameter names differ from the wire names: title goes as name, content as text,
     * otherImg as other_img, labelId as label_id and positiveImg as positive_img. Renaming the
     * Java parameters changes nothing sent to the server.
     */
    @FormUrlEncoded
    @POST("diary/createPost")
    Call<BaseData> addPost(@Field("token") String token,
                           @Field("name") String title,
                           @Field("text") String content,
                           @Field("other_img") String otherImg,
                           @Field("label_id") String labelId,
                           @Field("positive_img") String positiveImg);

    /**
     * Only the annotation strings decide the request, so a Java rename is harmless but an edit to
     * an annotation changes what the server receives.
     */
    @FormUrlEncoded
    @POST("member_special/receive_special_product")
    Call<BaseData> receive_special_product(@Field("token") String token, @Field("order_id")String order_id,@Field("value_id") String value_id,
                                             @Field("address_id")String address_id, @Field("device_type")String device_type,
                                             @Field("remark") String remark, @Field("defin_time")String defin_time
    );
    /**
     * The Java parameter id is sent under the field name order_id, to the others/ path. This is
     * separate from del_pick_goods_order, which posts to pickorder/.
     */
    @FormUrlEncoded
    @POST("others/del_order")
    Call<BaseData>del_order(@Field("token")String token, @Field("order_id") String id);

}
