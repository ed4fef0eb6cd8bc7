/*
 * Feeds one RecyclerView with one of five row kinds (goods, diary, hospital, doctor, recommend
 * post), chosen once by the integer `type` given to the constructor. `onCreateViewHolder` asks
 * `getLayout` and `getViewHolder` for the layout and holder that match `type`. `onBindViewHolder`
 * casts each element of the shared list `mData` to the bean class for that same `type` and fills
 * the holder's views. Rows come in through `setData`, which replaces the list, or `addData`, which
 * appends to it. Taps go back to the caller through `OnItemClickListener` with the row's position
 * at click time.
 */
package com.lanvaren.jiangnanbeauty.Home.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingle.widget.Utils;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyDoctorBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyGoodsBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyHospitalBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.StringUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Home / classify center list adapter.
 * <p>
 * {@code type} switches the view-holder layout: 0 shop-tab, 1 diary, 2 hospital, 4 recommend, any other doctor.
 */
public class HomeClassifyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating layouts, reading string and colour resources and creating tag views, so
     * it must stay valid for as long as the adapter is attached.
     */
    private Context mContext;

    /**
     * The list every row binds from; it is the caller's own list object, not a copy, and stays
     * null until `setData` is called.
     */
    List<T> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Set only in the constructor, so every row of one adapter instance uses the same layout and
     * bean class; the element type `T` must match it or the casts in `onBindViewHolder` throw
     * `ClassCastException`.
     */
    private int type;
    /**
     * Returns the live backing list, so edits made through it change the rows without any notify
     * call.
     */
    public List<T> getmData() {
        return mData;
    }


    /**
     * The listener may be null; each holder then registers no click handlers at all.
     */
    public HomeClassifyAdapter(Context mContext, int type, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.type = type;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `viewType` is ignored because `getItemViewType` is not overridden and the layout depends
        // only on the fixed `type`.
        View view = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
        return getViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch assumes `mData.get(position)` holds the bean class for this `type`: 0 goods,
        // 1 diary comment, 2 hospital, 3 doctor, 4 recommend post.
        if (type == 0) {
            ClassifyGoodsBean.DataBeanX.DataBean dataBean = (ClassifyGoodsBean.DataBeanX.DataBean) mData.get(position);
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), goodsViewHolder.ivImg);
            goodsViewHolder.tvTitle.setText(dataBean.getName());

            // Both derived prices are computed from the row price for every goods row, but each is
            // shown only when the matching flag below selects it.
            double ykjia = TestUtils.sub(Double.valueOf(dataBean.getPrice()), 3650.0);
            double xmguanjia = TestUtils.sub(Double.valueOf(dataBean.getPrice()), 7300.0);
            goodsViewHolder.tvPrice.setText(String.format(mContext.getString(R.string.order_price),
                    String.valueOf(dataBean.getPrice())));
            goodsViewHolder.tvYuyue.setText(String.format(mContext.getString(R.string.order_count),
                    String.valueOf(dataBean.getOrdernum())));
            // Holders are recycled, so all four optional blocks are hidden first; without this, a
            // badge or VIP strip from an earlier row would stay visible on a row that lacks it.
            goodsViewHolder.ll_bang.setVisibility(View.GONE);
            goodsViewHolder.iv_jiangpai.setVisibility(View.GONE);
            goodsViewHolder.tv_label_rank.setVisibility(View.GONE);
            goodsViewHolder.ll_xmvip.setVisibility(View.GONE);
            // `is_special` takes priority: when both flags are 1, only the `ykjia` price with the
            // `xm_vip` icon is shown. When neither flag is 1, the strip stays hidden from the
            // reset above.
            if (dataBean.getIs_special() == 1) {
                goodsViewHolder.ll_xmvip.setVisibility(View.VISIBLE);
                goodsViewHolder.tv_ykprice.setText(String.format(mContext.getString(R.string.order_price),
                        String.valueOf(ykjia)));
                goodsViewHolder.iv_xmvip.setImageResource(R.drawable.xm_vip);
                goodsViewHolder.tv_ykprice.setTextColor(0xFF465E82);
            } else if (dataBean.getIs_platinum() == 1) {
                goodsViewHolder.ll_xmvip.setVisibility(View.VISIBLE);
                goodsViewHolder.tv_ykprice.setText(String.format(mContext.getString(R.string.order_price),
                        String.valueOf(xmguanjia)));
                goodsViewHolder.tv_ykprice.setTextColor(0xFFE6B58B);
                goodsViewHolder.iv_xmvip.setImageResource(R.drawable.xm_bjvip);
            }
            // A null ranking leaves the leaderboard block hidden from the reset above.
            RankingBean rankingBean = dataBean.getRanking();
            if (rankingBean != null) {
                // With the flag set, the `ll_bang` container is shown, and then either a medal
                // image or a text rank inside it.
                if (rankingBean.getFlag() == 1) {
                    goodsViewHolder.ll_bang.setVisibility(View.VISIBLE);
                    int order = rankingBean.getOrder();
                    // Orders 1, 2 and 3 each get their own drawable in `iv_jiangpai` and leave the
                    // text label hidden.
                    if (order == 1) {
                        goodsViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, goodsViewHolder.iv_jiangpai);
                    } else if (order == 2) {
                        goodsViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, goodsViewHolder.iv_jiangpai);
                    } else if (order == 3) {
                        goodsViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, goodsViewHolder.iv_jiangpai);
                    } else {
                        // Any other order, including 0 or negatives, is shown as text; for example
                        // an order of 7 shows "NO.7".
                        goodsViewHolder.tv_label_rank.setVisibility(View.VISIBLE);
                        goodsViewHolder.tv_label_rank.setText("NO." + order);
                    }
                } else {
                    goodsViewHolder.iv_jiangpai.setVisibility(View.GONE);
                    goodsViewHolder.tv_label_rank.setVisibility(View.GONE);
                }
            }
        } else if (type == 1) {
            // Diary rows use the same `HomeComment` bean class as the type 4 recommend rows.
            HomeComment.DataBeanX.DataBean commentBean = (HomeComment.DataBeanX.DataBean) mData.get(position);
            DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
            GlideUtil.getInstance().setPic(mContext, commentBean.getHeader_pic(), diaryViewHolder.ivDiary);
            diaryViewHolder.tvDiaryUser.setText(commentBean.getNick_name());
            // The follow value is compared as an integer, and only exactly 1 picks the `guanzhu`
            // background.
            if (Integer.valueOf(commentBean.getFollow()) == 1) {
                diaryViewHolder.tvDiaryAttention.setBackgroundResource(R.drawable.guanzhu);
            } else {
                diaryViewHolder.tvDiaryAttention.setBackgroundResource(R.drawable.weiguanzhu);
            }
            diaryViewHolder.tvDiaryText.setText(commentBean.getName());
            GlideUtil.getInstance().setPic(mContext, commentBean.getPositive_img(), diaryViewHolder.ivDiaryBefore);
            // Only the "before" image carries the essence badge. The "after" badge is hidden on
            // every diary row, whatever the data says.
            diaryViewHolder.ivDiaryBeforeJing.setVisibility(Integer.valueOf(commentBean.getIs_essence()) == 1 ?
                    View.VISIBLE : View.GONE);
            diaryViewHolder.ivDiaryAfterJing.setVisibility(View.GONE);
            GlideUtil.getInstance().setPic(mContext, commentBean.getNew_img(), diaryViewHolder.ivDiaryAfter);
            GlideUtil.getInstance().setPic(mContext, commentBean.getGoods_image(), diaryViewHolder.ivCommodity);
            diaryViewHolder.tvCommodityTitle.setText(commentBean.getGoods_name());
            // `getPrice()` goes straight into the `order_price` format without `String.valueOf`,
            // unlike the goods branch.
            diaryViewHolder.tvCommodityPrice.setText(String.format(mContext.getString(R.string.order_price), commentBean.getPrice()));
            diaryViewHolder.tvCommodityYuding.setText(String.format(mContext.getString(R.string.diary_product_order), String.valueOf(commentBean.getOrdernum())));
            diaryViewHolder.tvDiaryPinglun.setText(String.valueOf(commentBean.getComment_num()));
            diaryViewHolder.tvDiaryZan.setText(String.valueOf(commentBean.getFabulous_num()));
            // The left compound drawable depends on whether `fabulous` equals 1; the other
            // drawable covers every other value.
            diaryViewHolder.tvDiaryZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(Integer.valueOf(commentBean.getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180), null, null, null);
            // `setCompoundDrawablePadding` takes pixels, not dp, so this gap is 2 px whatever the
            // screen density.
            diaryViewHolder.tvDiaryZan.setCompoundDrawablePadding(2);
            // `special_flag` 1 and 2 pick different logos; any other value hides the logo so a
            // recycled row does not keep one.
            if (commentBean.getSpecial_flag() == 1) {
                diaryViewHolder.iv_logo.setVisibility(View.VISIBLE);
                diaryViewHolder.iv_logo.setImageResource(R.drawable.vip_logo);
            } else if (commentBean.getSpecial_flag() == 2) {
                diaryViewHolder.iv_logo.setVisibility(View.VISIBLE);
                diaryViewHolder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
            } else {
                diaryViewHolder.iv_logo.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            // The hospital branch shares the goods-slot and ranking logic with the doctor branch;
            // only the bean class and label fields differ.
            ClassifyHospitalBean.DataBeanX.DataBean dataBean = (ClassifyHospitalBean.DataBeanX.DataBean) mData.get(position);
            HospitalViewHolder hospitalViewHolder = (HospitalViewHolder) holder;
            // This `GlideUtil.setPic` overload takes the target view first and no context.
            GlideUtil.getInstance().setPic(hospitalViewHolder.civHead, dataBean.getImage());
            hospitalViewHolder.tvName.setText(dataBean.getName());
            // Four counts fill the `home_hospital_counts` format in this order: doctors, goods,
            // appointments, cases.
            hospitalViewHolder.tvLabels.setText(String.format(mContext.getString(R.string.home_hospital_counts),
                    Integer.valueOf(dataBean.getDoctor_num()), Integer.valueOf(dataBean.getGoods_num()),
                    Integer.valueOf(dataBean.getAppointment_num()), Integer.valueOf(dataBean.getCases_num())));
            // A null score gives zero stars. A non-numeric score string makes `parseFloat` throw
            // `NumberFormatException`.
            if (dataBean.getScore() == null) {
                hospitalViewHolder.rbStar.setRating(0);
            } else {
                hospitalViewHolder.rbStar.setRating(Float.parseFloat(dataBean.getScore()));
            }
            // Four sub-scores fill `home_hospital_scores` in this order: ambient, serve, effect,
            // professionalism.
            hospitalViewHolder.tvScore.setText(String.format(mContext.getString(R.string.home_hospital_scores), dataBean.getAmbient(), dataBean.getServe(), dataBean.getEffect(), dataBean.getProfessionalism()));
            // Up to two goods fill the two preview slots. Goods beyond the second are never shown.
            List<ClassifyHospitalBean.DataBeanX.DataBean.GoodsBean> goods = dataBean.getGoods();
            // With no goods, both slot groups and the divider `v1` are hidden, so the card ends
            // after the score line.
            if (goods == null || goods.size() == 0) {
                hospitalViewHolder.gp1.setVisibility(View.GONE);
                hospitalViewHolder.gp2.setVisibility(View.GONE);
                hospitalViewHolder.v1.setVisibility(View.GONE);
            } else if (goods.size() == 1) {
                // With exactly one good, the second group is hidden explicitly because a recycled
                // holder may have shown it.
                hospitalViewHolder.v1.setVisibility(View.VISIBLE);
                hospitalViewHolder.gp1.setVisibility(View.VISIBLE);
                hospitalViewHolder.gp2.setVisibility(View.GONE);
                hospitalViewHolder.tvPrice1.setText(String.format(mContext.getString(R.string.order_price),
                        goods.get(0).getNow_price()));
                hospitalViewHolder.tvName1.setText(goods.get(0).getName());
            } else {
                // Two or more goods fill both slots from indexes 0 and 1, the same indexes the
                // holder passes to `clickProduct`.
                hospitalViewHolder.v1.setVisibility(View.VISIBLE);
                hospitalViewHolder.gp1.setVisibility(View.VISIBLE);
                hospitalViewHolder.gp2.setVisibility(View.VISIBLE);
                hospitalViewHolder.tvPrice1.setText(String.format(mContext.getString(R.string.order_price),
                        goods.get(0).getNow_price()));
                hospitalViewHolder.tvName1.setText(goods.get(0).getName());
                hospitalViewHolder.tvPrice2.setText(String.format(mContext.getString(R.string.order_price),
                        goods.get(1).getNow_price()));
                hospitalViewHolder.tvName2.setText(goods.get(1).getName());
            }

            // The ranking block is reset here, after the goods slots; unlike the goods branch, no
            // VIP strip takes part.
            hospitalViewHolder.ll_bang.setVisibility(View.GONE);
            hospitalViewHolder.iv_jiangpai.setVisibility(View.GONE);
            hospitalViewHolder.tv_label_rank.setVisibility(View.GONE);
            // Same rank rules as the goods rows: a medal image for orders 1 to 3, otherwise the
            // text "NO.n".
            RankingBean rankingBean = dataBean.getRanking();
            if (rankingBean != null) {
                if (rankingBean.getFlag() == 1) {
                    hospitalViewHolder.ll_bang.setVisibility(View.VISIBLE);
                    int order = rankingBean.getOrder();
                    if (order == 1) {
                        hospitalViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, hospitalViewHolder.iv_jiangpai);
                    } else if (order == 2) {
                        hospitalViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, hospitalViewHolder.iv_jiangpai);
                    } else if (order == 3) {
                        hospitalViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, hospitalViewHolder.iv_jiangpai);
                    } else {
                        hospitalViewHolder.tv_label_rank.setVisibility(View.VISIBLE);
                        hospitalViewHolder.tv_label_rank.setText("NO." + order);
                    }
                } else {
                    hospitalViewHolder.iv_jiangpai.setVisibility(View.GONE);
                    hospitalViewHolder.tv_label_rank.setVisibility(View.GONE);
                }
            }
        } else if (type == 3) {
            // Bound only when `type` is exactly 3. `getLayout` and `getViewHolder` also give the
            // doctor layout and holder for any other unlisted value.
            ClassifyDoctorBean.DataBeanX.DataBean dataBean = (ClassifyDoctorBean.DataBeanX.DataBean) mData.get(position);
            DoctorViewHolder doctorViewHolder = (DoctorViewHolder) holder;
            GlideUtil.getInstance().setPic(doctorViewHolder.civHead, dataBean.getHeader_pic());
            doctorViewHolder.tvName.setText(dataBean.getName());
            // The `home_doctor_counts` format gets position, order count and demo count, passed as
            // the bean returns them.
            doctorViewHolder.tvLabels.setText(String.format(mContext.getString(R.string.home_doctor_counts), dataBean.getPosition(), dataBean.getOrdernum(), dataBean.getDemonum()));
            // A null evaluation gives zero stars. A non-numeric string makes `parseFloat` throw.
            if (dataBean.getEvaluationnum() == null) {
                doctorViewHolder.rbStar.setRating(0);
            } else {
                doctorViewHolder.rbStar.setRating(Float.parseFloat(dataBean.getEvaluationnum()));
            }
            doctorViewHolder.tvHospital.setText(dataBean.getHospital_name());
            // The tag row is rebuilt from scratch on every bind; see `setTagLayout`.
            setTagLayout(doctorViewHolder.flTag, dataBean.getDoctor_label());
            // Prices here are concatenated with an empty string before formatting, so any value
            // type of `getNow_price` becomes its string form.
            List<ClassifyDoctorBean.DataBeanX.DataBean.GoodsBean> goods = dataBean.getGoods();
            if (goods == null || goods.size() == 0) {
                doctorViewHolder.gp1.setVisibility(View.GONE);
                doctorViewHolder.gp2.setVisibility(View.GONE);
                doctorViewHolder.v1.setVisibility(View.GONE);
            } else if (goods.size() == 1) {
                doctorViewHolder.v1.setVisibility(View.VISIBLE);
                doctorViewHolder.gp1.setVisibility(View.VISIBLE);
                doctorViewHolder.gp2.setVisibility(View.GONE);
                doctorViewHolder.tvPrice1.setText(String.format(mContext.getString(R.string.order_price),
                        goods.get(0).getNow_price() + ""));
                doctorViewHolder.tvName1.setText(goods.get(0).getName());
            } else {
                doctorViewHolder.v1.setVisibility(View.VISIBLE);
                doctorViewHolder.gp1.setVisibility(View.VISIBLE);
                doctorViewHolder.gp2.setVisibility(View.VISIBLE);
                doctorViewHolder.tvPrice1.setText(String.format(mContext.getString(R.string.order_price),
                        goods.get(0).getNow_price() + ""));
                doctorViewHolder.tvName1.setText(goods.get(0).getName());
                doctorViewHolder.tvPrice2.setText(String.format(mContext.getString(R.string.order_price),
                        goods.get(1).getNow_price() + ""));
                doctorViewHolder.tvName2.setText(goods.get(1).getName());
            }
            // The ranking reset and badge logic match the hospital branch step for step.
            doctorViewHolder.ll_bang.setVisibility(View.GONE);
            doctorViewHolder.iv_jiangpai.setVisibility(View.GONE);
            doctorViewHolder.tv_label_rank.setVisibility(View.GONE);
            RankingBean rankingBean = dataBean.getRanking();
            if (rankingBean != null) {
                if (rankingBean.getFlag() == 1) {
                    doctorViewHolder.ll_bang.setVisibility(View.VISIBLE);
                    int order = rankingBean.getOrder();
                    if (order == 1) {
                        doctorViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, doctorViewHolder.iv_jiangpai);
                    } else if (order == 2) {
                        doctorViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, doctorViewHolder.iv_jiangpai);
                    } else if (order == 3) {
                        doctorViewHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, doctorViewHolder.iv_jiangpai);
                    } else {
                        doctorViewHolder.tv_label_rank.setVisibility(View.VISIBLE);
                        doctorViewHolder.tv_label_rank.setText("NO." + order);
                    }
                } else {
                    doctorViewHolder.iv_jiangpai.setVisibility(View.GONE);
                    doctorViewHolder.tv_label_rank.setVisibility(View.GONE);
                }
            }
        } else if (type == 4) {
            // Recommend rows show either a labelled post (type 1) or a diary collection (any other
            // type), decided further down.
            HomeComment.DataBeanX.DataBean dataBean = (HomeComment.DataBeanX.DataBean) mData.get(position);
            SocialViewHolder socialViewHolder = (SocialViewHolder) holder;

            // Only a value containing a comma goes through `StringUtils.getFirstPic`. A null or
            // comma-free value is passed to Glide unchanged.
            if (dataBean.getOther_img() != null && dataBean.getOther_img().contains(",")) {
                GlideUtil.getInstance().setPic(mContext, StringUtils.getFirstPic(dataBean.getOther_img()), socialViewHolder.ivImg);
            } else {
                GlideUtil.getInstance().setPic(mContext, dataBean.getOther_img(), socialViewHolder.ivImg);
            }
            // The essence badge uses the same rule as in diary rows: shown only when `is_essence`
            // is 1.
            socialViewHolder.ivBoutique.setVisibility(Integer.valueOf(dataBean.getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
            socialViewHolder.tvTitle.setText(dataBean.getName());
            socialViewHolder.tvUser.setText(dataBean.getNick_name());
            socialViewHolder.tvLike.setText(String.valueOf(dataBean.getFabulous_num()));
            GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), socialViewHolder.civUser);
            socialViewHolder.ivLike.setImageResource(Integer.valueOf(dataBean.getFabulous()) == 1 ?
                    R.drawable.xinxin180 : R.drawable.xinxin2180);
            // Type 1 shows the hash label and the like count. Any other type shows the diary count
            // instead and hides both like views.
            if (Integer.valueOf(dataBean.getType()) == 1) {
                socialViewHolder.tvDiaryCount.setVisibility(View.GONE);
                socialViewHolder.tvLabel.setVisibility(View.VISIBLE);
                socialViewHolder.tvLabel.setText("#" + dataBean.getLabel());
                socialViewHolder.ivLike.setVisibility(View.VISIBLE);
                socialViewHolder.tvLike.setVisibility(View.VISIBLE);
            } else {
                socialViewHolder.tvDiaryCount.setVisibility(View.VISIBLE);
                // `INVISIBLE` rather than `GONE` keeps the label's space in the layout, so the
                // row's height and alignment stay the same.
                socialViewHolder.tvLabel.setVisibility(View.INVISIBLE);
                socialViewHolder.tvDiaryCount.setText(dataBean.getCount() + "篇日记");
                socialViewHolder.ivLike.setVisibility(View.GONE);
                socialViewHolder.tvLike.setVisibility(View.GONE);
            }
            // Runs for both branches, so the label text is always `#` plus the label, even when
            // the view is invisible.
            socialViewHolder.tvLabel.setText("#" + dataBean.getLabel());

            // Same logo rules as the diary branch: 1 and 2 pick a logo, any other value hides it.
            int posFlag = dataBean.getSpecial_flag();
            if (posFlag  == 1) {
                socialViewHolder.iv_logo.setVisibility(View.VISIBLE);
                socialViewHolder.iv_logo.setImageResource(R.drawable.vip_logo);

            } else if (posFlag  == 2) {
                socialViewHolder.iv_logo.setVisibility(View.VISIBLE);
                socialViewHolder.iv_logo.setImageResource(R.drawable.vip_bjlogo);

            } else {
                socialViewHolder.iv_logo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before `setData` is ever
        // called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Returns the layout for the fixed `type`. Values 3, 5 and above, and negatives all fall
     * through to the doctor layout.
     */
    private int getLayout() {
        if (type == 0) {
            return R.layout.item_shop_tab;
        } else if (type == 1) {
            return R.layout.item_diary;
        } else if (type == 2) {
            return R.layout.item_home_hospital;
        } else if (type == 4) {
            return R.layout.item_home_recommend;
        } else {
            return R.layout.item_home_doctor;
        }
    }

    /**
     * Must branch the same way as `getLayout`, because each holder looks up view ids that exist
     * only in its own layout.
     */
    private RecyclerView.ViewHolder getViewHolder(View view) {
        if (type == 0) {
            return new GoodsViewHolder(view, onItemClickListener);
        } else if (type == 1) {
            return new DiaryViewHolder(view, onItemClickListener);
        } else if (type == 2) {
            return new HospitalViewHolder(view, onItemClickListener);
        } else if (type == 4) {
            return new SocialViewHolder(view, onItemClickListener);
        } else {
            return new DoctorViewHolder(view, onItemClickListener);
        }
    }

    /**
     * Looks up its views once at creation so binding never calls `findViewById`. The VIP and
     * ranking views are final because they are assigned only here.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivImg;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvYuyue;

        private final LinearLayout ll_bang;
        private final ImageView iv_jiangpai;
        private final LinearLayout ll_xmvip;
        private final ImageView iv_xmvip;
        private final TextView tv_ykprice;
        private final TextView tv_label_rank;

        public GoodsViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvYuyue = itemView.findViewById(R.id.tv_yuyue);
            ll_bang = itemView.findViewById(R.id.ll_bang);
            iv_jiangpai = itemView.findViewById(R.id.iv_jiangpai);
            ll_xmvip = itemView.findViewById(R.id.ll_xmvip);
            iv_xmvip = itemView.findViewById(R.id.iv_xmvip);
            tv_ykprice = itemView.findViewById(R.id.tv_ykprice);
            tv_label_rank = itemView.findViewById(R.id.tv_label_rank);
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after `addData` inserts rows. It can be `RecyclerView.NO_POSITION`
                // during a pending layout.
                itemView.setOnClickListener(v -> onItemClickListener.clickItem(getAdapterPosition()));
            }
        }
    }

    /**
     * Holds the diary row views. The two "Jing" badges are `TextView`s despite their `iv` prefix.
     */
    public static class DiaryViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivDiary;
        TextView tvDiaryUser;
        TextView tvDiaryAttention;
        TextView tvDiaryText;
        ImageView ivDiaryBefore;
        TextView ivDiaryBeforeJing;
        ImageView ivDiaryAfter;
        TextView ivDiaryAfterJing;
        ImageView ivCommodity;
        TextView tvCommodityTitle;
        TextView tvCommodityPrice;
        TextView tvCommodityYuding;
        TextView tvDiaryPinglun;
        TextView tvDiaryZan;
        LinearLayout llCommodity;
        private final ImageView iv_logo;

        public DiaryViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            ivDiary = itemView.findViewById(R.id.iv_diary);
            tvDiaryUser = itemView.findViewById(R.id.tv_diary_user);
            tvDiaryAttention = itemView.findViewById(R.id.tv_diary_attention);
            tvDiaryText = itemView.findViewById(R.id.tv_diary_text);
            ivDiaryBefore = itemView.findViewById(R.id.iv_diary_before);
            ivDiaryBeforeJing = itemView.findViewById(R.id.iv_diary_before_jing);
            ivDiaryAfter = itemView.findViewById(R.id.iv_diary_after);
            ivDiaryAfterJing = itemView.findViewById(R.id.iv_diary_after_jing);
            ivCommodity = itemView.findViewById(R.id.iv_commodity);
            tvCommodityTitle = itemView.findViewById(R.id.tv_commodity_title);
            tvCommodityPrice = itemView.findViewById(R.id.tv_commodity_price);
            tvCommodityYuding = itemView.findViewById(R.id.tv_commodity_yuding);
            tvDiaryPinglun = itemView.findViewById(R.id.tv_diary_pinglun);
            tvDiaryZan = itemView.findViewById(R.id.tv_diary_zan);
            llCommodity = itemView.findViewById(R.id.ll_commodity);
            iv_logo = itemView.findViewById(R.id.iv_logo);

            if (onItemClickListener != null) {
                itemView.setOnClickListener(v -> onItemClickListener.clickItem(getAdapterPosition()));
                // The product card reports index -1, since a diary row links to a single product
                // rather than to a numbered slot.
                llCommodity.setOnClickListener(v -> onItemClickListener.clickProduct(getAdapterPosition(), -1));
            }
        }
    }

    /**
     * Hospital and doctor holders share most view ids, so both layouts must define `gp1`, `gp2`,
     * `v1` and the ranking views.
     */
    public static class HospitalViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civHead;
        TextView tvName;
        TextView tvLabels;
        RatingBar rbStar;
        TextView tvScore;
        View v1;
        ImageView iv1;
        TextView tvPrice1;
        TextView tvName1;
        ImageView iv2;
        TextView tvPrice2;
        TextView tvName2;
        Group gp1, gp2;
        private final LinearLayout ll_bang;
        private final ImageView iv_jiangpai;
        private final TextView tv_label_rank;


        public HospitalViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            civHead = itemView.findViewById(R.id.civ_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLabels = itemView.findViewById(R.id.tv_labels);
            rbStar = itemView.findViewById(R.id.rb_star);
            tvScore = itemView.findViewById(R.id.tv_score);
            v1 = itemView.findViewById(R.id.v1);
            iv1 = itemView.findViewById(R.id.iv_1);
            tvPrice1 = itemView.findViewById(R.id.tv_price_1);
            tvName1 = itemView.findViewById(R.id.tv_name_1);
            iv2 = itemView.findViewById(R.id.iv_2);
            tvPrice2 = itemView.findViewById(R.id.tv_price_2);
            tvName2 = itemView.findViewById(R.id.tv_name_2);
            gp1 = itemView.findViewById(R.id.gp1);
            gp2 = itemView.findViewById(R.id.gp2);
            ll_bang = itemView.findViewById(R.id.ll_bang);
            iv_jiangpai = itemView.findViewById(R.id.iv_jiangpai);
            tv_label_rank = itemView.findViewById(R.id.tv_label_rank);

            if (onItemClickListener != null) {
                itemView.setOnClickListener(v -> onItemClickListener.clickItem(getAdapterPosition()));
                // Indexes 0 and 1 match `goods.get(0)` and `goods.get(1)` in the bind, so the
                // listener can look up the tapped good in the row's goods list.
                gp1.setOnClickListener(v -> onItemClickListener.clickProduct(getAdapterPosition(), 0));
                gp2.setOnClickListener(v -> onItemClickListener.clickProduct(getAdapterPosition(), 1));
            }
        }
    }

    /**
     * Like the hospital holder, plus `flTag` for doctor labels and `tvHospital` for the hospital
     * name.
     */
    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civHead;
        TextView tvName;
        TextView tvLabels;
        RatingBar rbStar;
        FlexboxLayout flTag;
        View v1;
        ImageView iv1;
        TextView tvHospital;
        TextView tvPrice1;
        TextView tvName1;
        ImageView iv2;
        TextView tvPrice2;
        TextView tvName2;
        Group gp1, gp2;
        private final LinearLayout ll_bang;
        private final ImageView iv_jiangpai;
        private final TextView tv_label_rank;

        public DoctorViewHolder(@NonNull View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            civHead = itemView.findViewById(R.id.civ_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLabels = itemView.findViewById(R.id.tv_labels);
            rbStar = itemView.findViewById(R.id.rb_star);
            flTag = itemView.findViewById(R.id.fl_tag);
            v1 = itemView.findViewById(R.id.v1);
            iv1 = itemView.findViewById(R.id.iv_1);
            tvHospital = itemView.findViewById(R.id.tv_hospital);
            tvPrice1 = itemView.findViewById(R.id.tv_price_1);
            tvName1 = itemView.findViewById(R.id.tv_name_1);
            iv2 = itemView.findViewById(R.id.iv_2);
            tvPrice2 = itemView.findViewById(R.id.tv_price_2);
            tvName2 = itemView.findViewById(R.id.tv_name_2);
            gp1 = itemView.findViewById(R.id.gp1);
            gp2 = itemView.findViewById(R.id.gp2);
            ll_bang = itemView.findViewById(R.id.ll_bang);
            iv_jiangpai = itemView.findViewById(R.id.iv_jiangpai);
            tv_label_rank = itemView.findViewById(R.id.tv_label_rank);

            if (onItemClickListener != null) {
                itemView.setOnClickListener(v -> onItemClickListener.clickItem(getAdapterPosition()));
                // Slot indexes follow the same rule as in the hospital holder.
                gp1.setOnClickListener(v -> onItemClickListener.clickProduct(getAdapterPosition(), 0));
                gp2.setOnClickListener(v -> onItemClickListener.clickProduct(getAdapterPosition(), 1));
            }
        }
    }

    /**
     * Declared as an inner class rather than static like the other holders, so each instance keeps
     * a reference to its adapter.
     */
    public class SocialViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView ivBoutique;
        TextView tvTitle;
        CircleImageView civUser;
        TextView tvUser;
        ImageView ivLike;
        TextView tvLike;
        LinearLayout llUser;
        TextView tvDiaryCount;
        TextView tvLabel;
        TextView typeLabel;
        private final ImageView iv_logo;

        public SocialViewHolder(View view, OnItemClickListener onItemClickListener) {

            super(view);
            this.ivImg = view.findViewById(R.id.iv_img);
            this.ivBoutique = view.findViewById(R.id.iv_boutique);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.civUser = view.findViewById(R.id.civ_user);
            this.tvUser = view.findViewById(R.id.tv_user);
            this.ivLike = view.findViewById(R.id.iv_like);
            this.tvLike = view.findViewById(R.id.tv_like);
            this.llUser = view.findViewById(R.id.ll_user);
            this.tvDiaryCount = view.findViewById(R.id.tv_diary_count);
            this.tvLabel = view.findViewById(R.id.tv_label);
            this.typeLabel = view.findViewById(R.id.type_label);
            this.iv_logo = view.findViewById(R.id.iv_logo);
            // Hidden once at creation, and never changed by any bind branch.
            typeLabel.setVisibility(View.INVISIBLE);
            if (onItemClickListener != null) {
                view.setOnClickListener(view1 -> onItemClickListener.clickItem(getAdapterPosition()));
            }
        }
    }

    /**
     * Replaces the backing list with the caller's list and redraws every row, because no diff is
     * computed.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * `setData` must already have set a list that supports `addAll`, since this method reads and
     * appends to `mData` directly.
     */
    public void addData(List<T> data) {
        // The old size is the first new position. For example, 10 existing rows plus 5 new ones
        // notify an insert at 10 with count 5.
        int startPos = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(startPos, data.size());
    }

    /**
     * `clickItem` gets the row position. `clickProduct` also gets a slot index: 0 or 1 from
     * hospital and doctor rows, -1 from diary rows.
     */
    public interface OnItemClickListener {
        void clickItem(int position);

        void clickProduct(int position, int index);
    }

    private void setTagLayout(FlexboxLayout flexboxLayout, List<ClassifyDoctorBean.DataBeanX.DataBean.LabelBean> list) {
        // Clears tags left by the previous row bound to this recycled holder; without this, tags
        // would pile up across binds.
        flexboxLayout.removeAllViews();
        // `list` must not be null, since `size()` is called on it directly; an empty list leaves
        // the flexbox empty.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = getText(list.get(i).getName());
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 0 on the left and 2 dp on the other sides, converted to pixels with
            // `CommonUtil.dip2px`.
            params.setMargins(CommonUtil.dip2px(mContext, 0),
                    CommonUtil.dip2px(mContext, 2),
                    CommonUtil.dip2px(mContext, 2),
                    CommonUtil.dip2px(mContext, 2));
            flexboxLayout.addView(textView, i, params);
        }
    }

    /**
     * Builds one tag chip with fixed colour, background and 10 dp horizontal and 4 dp vertical
     * padding, converted with `Utils.dpToPx`.
     */
    private TextView getText(String text) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_666));
        textView.setBackgroundResource(R.drawable.bg_solid_grey_corner_14);
        textView.setPadding(Utils.dpToPx(10, mContext.getResources()),
                Utils.dpToPx(4, mContext.getResources()),
                Utils.dpToPx(10, mContext.getResources()),
                Utils.dpToPx(4, mContext.getResources()));
        // The one-argument `setTextSize` uses sp, so the tag text scales with the user's font size
        // setting.
        textView.setTextSize(12);
        return textView;
    }
}
