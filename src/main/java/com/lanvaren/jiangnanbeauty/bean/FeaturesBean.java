/*
 * Holds the result of a face-analysis request as a tree of plain mutable objects. The outer object
 * carries one DataBean. That DataBean carries a face rectangle, a gender string, an untyped
 * landmark value and ten per-feature beans: eyes, mouth, nose, jaw, eyebrow, face shape, golden
 * triangle, five-eyes, three-eye and three-parts. Each of those ten beans carries an
 * OtherDataBean, a nested type shared by all of them that bundles text with lists of goods and
 * wiki entries. No method computes anything: getters return the stored field, setters replace it,
 * and no call order is required. Unset numbers read as zero, and unset objects, strings and lists
 * read as null.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The payload sits in the single data field; any other members of the response come from BaseData.
 * Nothing here copies or checks the nested objects.
 */
public class FeaturesBean extends BaseData {

    /**
     * 返回AI人脸识别后的相关数据
     */


    private DataBean data;

    /**
     * Returns null until setData has been called. A reader must test it before walking down into
     * the feature beans, otherwise the first getter in a chain such as getData().getEyes() throws
     * NullPointerException.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference exactly as given, so later changes the caller makes to that DataBean
     * are visible through getData. Passing null empties the payload again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Root of the feature tree. Each field is an independent sub-result, and any of them may be
     * null if it was never set, so readers test each branch on its own rather than assuming a
     * complete set. For example, getEyes().getOther_data().getGoods_data() has three separate
     * points where a null can appear before the list itself is reached.
     */
    public static class DataBean {

        /**
         * Typed as Object, so its shape is not fixed by this class. Code that reads it must check
         * the runtime type before casting, and a wrong cast fails with ClassCastException at the
         * caller, not here.
         */
        private Object denselandmark;
        /**
         * The only sub-result of DataBean without an OtherDataBean; it holds just four integer box
         * values.
         */
        private FaceRectangleBean face_rectangle;
        /**
         * Kept as free text rather than an enum, so any test on it is a string comparison, and it
         * must be null-checked first because it is null when unset.
         */
        private String gender;
        /**
         * The feature beans from here on each hold their own measurements plus an other_data link.
         * Replacing one of them through its setter drops that bean's other_data along with its
         * measurements.
         */
        private EyesBean eyes;
        private MouthBean mouth;
        private NoseBean nose;
        private JawBean jaw;
        private FaceBean face;
        private GoldenTriangleBean golden_triangle;
        private FiveEyesBean five_eyes;
        /**
         * Uses ThreeEyeBeanX, which is a different class from FiveEyesBean.ThreeEyeBean even
         * though both declare eyein_ratio, eyein_result and eyein_length. Only ThreeEyeBeanX has
         * other_data, and neither type converts to the other, so values can only move between them
         * field by field.
         */
        private ThreeEyeBeanX three_eye;
        /**
         * Groups three part beans and a ratio string; see ThreePartsBean for how the parts differ
         * in type.
         */
        private ThreePartsBean three_parts;
        private EyebrowBean eyebrow;

        public Object getDenselandmark() {
            return denselandmark;
        }

        public void setDenselandmark(Object denselandmark) {
            this.denselandmark = denselandmark;
        }

        public FaceRectangleBean getFace_rectangle() {
            return face_rectangle;
        }

        public void setFace_rectangle(FaceRectangleBean face_rectangle) {
            this.face_rectangle = face_rectangle;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public EyesBean getEyes() {
            return eyes;
        }

        public void setEyes(EyesBean eyes) {
            this.eyes = eyes;
        }

        public MouthBean getMouth() {
            return mouth;
        }

        public void setMouth(MouthBean mouth) {
            this.mouth = mouth;
        }

        public NoseBean getNose() {
            return nose;
        }

        public void setNose(NoseBean nose) {
            this.nose = nose;
        }

        public JawBean getJaw() {
            return jaw;
        }

        public void setJaw(JawBean jaw) {
            this.jaw = jaw;
        }

        public EyebrowBean getEyebrow() {
            return eyebrow;
        }

        public void setEyebrow(EyebrowBean eyebrow) {
            this.eyebrow = eyebrow;
        }

        public FaceBean getFace() {
            return face;
        }

        public void setFace(FaceBean face) {
            this.face = face;
        }

        public GoldenTriangleBean getGolden_triangle() {
            return golden_triangle;
        }

        public void setGolden_triangle(GoldenTriangleBean golden_triangle) {
            this.golden_triangle = golden_triangle;
        }

        public FiveEyesBean getFive_eyes() {
            return five_eyes;
        }

        public void setFive_eyes(FiveEyesBean five_eyes) {
            this.five_eyes = five_eyes;
        }

        public ThreeEyeBeanX getThree_eye() {
            return three_eye;
        }

        public void setThree_eye(ThreeEyeBeanX three_eye) {
            this.three_eye = three_eye;
        }

        public ThreePartsBean getThree_parts() {
            return three_parts;
        }

        public void setThree_parts(ThreePartsBean three_parts) {
            this.three_parts = three_parts;
        }

        /**
         * Box values are ints, so sub-pixel positions cannot be stored. A caller needing the far
         * edges must add them itself: with left 40 and width 120 the right edge is 160, and with
         * top 30 and height 150 the bottom is 180.
         */
        public static class FaceRectangleBean {

            /**
             * All four values default to 0, so an unset rectangle reads as a zero-size box at the
             * origin instead of failing.
             */
            private int top;
            private int left;
            private int width;
            private int height;

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        //眼睛
        public static class EyesBean {

            /**
             * All numeric measurements in this bean are doubles that default to 0.0, so a zero
             * eye_height cannot be told apart from one that was never set. eyes_type is a separate
             * string label that nothing here keeps consistent with the numbers.
             */
            private double eye_height;
            private double eye_width;
            private double angulus_oculi_medialis;
            private String eyes_type;
            /**
             * Shared OtherDataBean type; the same nested class is reused by every feature bean, so
             * a change to its fields affects all of them.
             */
            private OtherDataBean other_data;

            public double getEye_height() {
                return eye_height;
            }

            public void setEye_height(double eye_height) {
                this.eye_height = eye_height;
            }

            public double getEye_width() {
                return eye_width;
            }

            public void setEye_width(double eye_width) {
                this.eye_width = eye_width;
            }

            public double getAngulus_oculi_medialis() {
                return angulus_oculi_medialis;
            }

            public void setAngulus_oculi_medialis(double angulus_oculi_medialis) {
                this.angulus_oculi_medialis = angulus_oculi_medialis;
            }

            public String getEyes_type() {
                return eyes_type;
            }

            public void setEyes_type(String eyes_type) {
                this.eyes_type = eyes_type;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }

        }

        //嘴巴
        public static class MouthBean {
            /**
             * Four measurements are doubles and mouth_type is a string. The setters store any
             * double unchanged, including negative values or NaN, because no range is checked
             * anywhere in the bean.
             */
            private double mouth_height;
            private double mouth_width;
            private double lip_thickness;
            private String mouth_type;
            private double angulus_oris;
            private OtherDataBean other_data;

            public double getMouth_height() {
                return mouth_height;
            }

            public void setMouth_height(double mouth_height) {
                this.mouth_height = mouth_height;
            }

            public double getMouth_width() {
                return mouth_width;
            }

            public void setMouth_width(double mouth_width) {
                this.mouth_width = mouth_width;
            }

            public double getLip_thickness() {
                return lip_thickness;
            }

            public void setLip_thickness(double lip_thickness) {
                this.lip_thickness = lip_thickness;
            }

            public String getMouth_type() {
                return mouth_type;
            }

            public void setMouth_type(String mouth_type) {
                this.mouth_type = mouth_type;
            }

            public double getAngulus_oris() {
                return angulus_oris;
            }

            public void setAngulus_oris(double angulus_oris) {
                this.angulus_oris = angulus_oris;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }
        }

        //鼻子
        public static class NoseBean {

            /**
             * Holds a single numeric measurement, nose_width, beside the type label. This makes
             * NoseBean the smallest of the feature beans that carry other_data.
             */
            private double nose_width;
            private String nose_type;
            private OtherDataBean other_data;

            public double getNose_width() {
                return nose_width;
            }

            public void setNose_width(double nose_width) {
                this.nose_width = nose_width;
            }

            public String getNose_type() {
                return nose_type;
            }

            public void setNose_type(String nose_type) {
                this.nose_type = nose_type;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }
        }

        //腮部
        public static class JawBean {

            /**
             * jaw_angle is stored as a bare double with no unit recorded in the class. Code that
             * compares it with other angles must therefore agree on the unit outside this bean.
             */
            private String jaw_type;
            private double jaw_length;
            private double jaw_width;
            private double jaw_angle;
            private OtherDataBean other_data;

            public String getJaw_type() {
                return jaw_type;
            }

            public void setJaw_type(String jaw_type) {
                this.jaw_type = jaw_type;
            }

            public double getJaw_length() {
                return jaw_length;
            }

            public void setJaw_length(double jaw_length) {
                this.jaw_length = jaw_length;
            }

            public double getJaw_width() {
                return jaw_width;
            }

            public void setJaw_width(double jaw_width) {
                this.jaw_width = jaw_width;
            }

            public double getJaw_angle() {
                return jaw_angle;
            }

            public void setJaw_angle(double jaw_angle) {
                this.jaw_angle = jaw_angle;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }

        }

        //眉毛
        public static class EyebrowBean {

            /**
             * Two angle values and three size values are all doubles without validation.
             * eyebrow_type is a string that the setters never derive from them, so setting a width
             * leaves the type unchanged.
             */
            private double brow_height;
            private double brow_camber_angle;
            private double brow_uptrend_angle;
            private double brow_thick;
            private double brow_width;
            private String eyebrow_type;
            private OtherDataBean other_data;

            public double getBrow_height() {
                return brow_height;
            }

            public void setBrow_height(double brow_height) {
                this.brow_height = brow_height;
            }

            public double getBrow_camber_angle() {
                return brow_camber_angle;
            }

            public void setBrow_camber_angle(double brow_camber_angle) {
                this.brow_camber_angle = brow_camber_angle;
            }

            public double getBrow_uptrend_angle() {
                return brow_uptrend_angle;
            }

            public void setBrow_uptrend_angle(double brow_uptrend_angle) {
                this.brow_uptrend_angle = brow_uptrend_angle;
            }

            public double getBrow_thick() {
                return brow_thick;
            }

            public void setBrow_thick(double brow_thick) {
                this.brow_thick = brow_thick;
            }

            public double getBrow_width() {
                return brow_width;
            }

            public void setBrow_width(double brow_width) {
                this.brow_width = brow_width;
            }

            public String getEyebrow_type() {
                return eyebrow_type;
            }

            public void setEyebrow_type(String eyebrow_type) {
                this.eyebrow_type = eyebrow_type;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }
        }

        //人脸形状
        public static class FaceBean {
            /**
             * face_length:脸长  E：面部指数  ABD_ratio:腮下段_腮中段_腮上段的比例  mandible_length:下颌骨间线  tempus_length:颞骨间距  face_type:脸型的类型  zygoma_length:颧骨宽度
             */
            private double face_length;
            /**
             * A capitalised one-letter field whose accessors are getE and setE. The setter assigns
             * through the bare name E because its parameter is the lower-case e, so the parameter
             * does not shadow the field and no this prefix is needed.
             */
            private double E;
            /**
             * Stored as a String rather than a number, so callers must parse it themselves. The
             * class imposes no format, and a null or malformed value only fails when the caller
             * parses it.
             */
            private String ABD_ratio;
            private double mandible_length;
            private double tempus_length;
            /**
             * face_type is a string label set independently of the numeric fields around it.
             * Nothing in the bean recomputes it when those numbers change.
             */
            private String face_type;
            private double zygoma_length;
            private OtherDataBean other_data;


            public double getFace_length() {
                return face_length;
            }

            public void setFace_length(double face_length) {
                this.face_length = face_length;
            }

            public double getE() {
                return E;
            }

            public void setE(double e) {
                E = e;
            }

            public String getABD_ratio() {
                return ABD_ratio;
            }

            public void setABD_ratio(String ABD_ratio) {
                this.ABD_ratio = ABD_ratio;
            }


            public double getMandible_length() {
                return mandible_length;
            }

            public void setMandible_length(double mandible_length) {
                this.mandible_length = mandible_length;
            }

            public double getTempus_length() {
                return tempus_length;
            }

            public void setTempus_length(double tempus_length) {
                this.tempus_length = tempus_length;
            }

            public String getFace_type() {
                return face_type;
            }

            public void setFace_type(String face_type) {
                this.face_type = face_type;
            }

            public double getZygoma_length() {
                return zygoma_length;
            }

            public void setZygoma_length(double zygoma_length) {
                this.zygoma_length = zygoma_length;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }
        }

        //黄金三角
        public static class GoldenTriangleBean {

            /**
             * Carries a single double next to its other_data. An unset value reads as 0.0, the
             * same as a genuine zero.
             */
            private double golden_triangle_value;
            private OtherDataBean other_data;

            public double getGolden_triangle_value() {
                return golden_triangle_value;
            }

            public void setGolden_triangle_value(double golden_triangle_value) {
                this.golden_triangle_value = golden_triangle_value;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }

        }

        //五眼
        public static class FiveEyesBean {

            /**
             * eyes_ratio is a string, while lefteye and righteye are doubles. The three nested
             * beans one_eye, five_eye and three_eye each keep their own length, ratio and result,
             * with no link between them.
             */
            private String eyes_ratio;
            private double lefteye;
            private double righteye;
            private OneEyeBean one_eye;
            private FiveEyeBean five_eye;
            /**
             * This three_eye field uses the nested FiveEyesBean.ThreeEyeBean, not the top-level
             * ThreeEyeBeanX held by DataBean, so the two three_eye values live in different places
             * and have different types.
             */
            private ThreeEyeBean three_eye;
            private OtherDataBean other_data;

            public String getEyes_ratio() {
                return eyes_ratio;
            }

            public void setEyes_ratio(String eyes_ratio) {
                this.eyes_ratio = eyes_ratio;
            }

            public OneEyeBean getOne_eye() {
                return one_eye;
            }

            public void setOne_eye(OneEyeBean one_eye) {
                this.one_eye = one_eye;
            }

            public FiveEyeBean getFive_eye() {
                return five_eye;
            }

            public void setFive_eye(FiveEyeBean five_eye) {
                this.five_eye = five_eye;
            }

            public double getLefteye() {
                return lefteye;
            }

            public void setLefteye(double lefteye) {
                this.lefteye = lefteye;
            }

            public ThreeEyeBean getThree_eye() {
                return three_eye;
            }

            public void setThree_eye(ThreeEyeBean three_eye) {
                this.three_eye = three_eye;
            }

            public double getRighteye() {
                return righteye;
            }

            public void setRighteye(double righteye) {
                this.righteye = righteye;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }

            /**
             * Declares the same three fields as ThreeEyeBeanX but has no other_data, and the two
             * classes are unrelated types, so an instance of one cannot be assigned where the
             * other is expected.
             */
            public static class ThreeEyeBean {
                private double eyein_ratio;
                private String eyein_result;
                private double eyein_length;

                public double getEyein_ratio() {
                    return eyein_ratio;
                }

                public void setEyein_ratio(double eyein_ratio) {
                    this.eyein_ratio = eyein_ratio;
                }

                public String getEyein_result() {
                    return eyein_result;
                }

                public void setEyein_result(String eyein_result) {
                    this.eyein_result = eyein_result;
                }

                public double getEyein_length() {
                    return eyein_length;
                }

                public void setEyein_length(double eyein_length) {
                    this.eyein_length = eyein_length;
                }
            }

            /**
             * The result string sits beside two doubles. No code ties it to them, so setting the
             * ratio leaves the result and length unchanged, and callers that update one value must
             * update the others themselves.
             */
            public static class FiveEyeBean {
                /**
                 * lefteye_empty_result:眼睛间隔间距的结果
                 * lefteye_empty_ratio:眼睛间隔与眼睛宽度的比值
                 * lefteye_empty_length:眼睛间隔的间距
                 */
                private String lefteye_empty_result;
                /**
                 * Both the ratio and the length default to 0.0. A reader that divides by either
                 * one must guard against zero first.
                 */
                private double lefteye_empty_ratio;
                private double lefteye_empty_length;

                public String getLefteye_empty_result() {
                    return lefteye_empty_result;
                }

                public void setLefteye_empty_result(String lefteye_empty_result) {
                    this.lefteye_empty_result = lefteye_empty_result;
                }

                public double getLefteye_empty_ratio() {
                    return lefteye_empty_ratio;
                }

                public void setLefteye_empty_ratio(double lefteye_empty_ratio) {
                    this.lefteye_empty_ratio = lefteye_empty_ratio;
                }

                public double getLefteye_empty_length() {
                    return lefteye_empty_length;
                }

                public void setLefteye_empty_length(double lefteye_empty_length) {
                    this.lefteye_empty_length = lefteye_empty_length;
                }
            }

            /**
             * Uses righteye_ prefixes, while FiveEyeBean uses lefteye_ prefixes for the same
             * length, ratio and result triple. Code that handles both beans must therefore call
             * differently named getters even though the shapes match.
             */
            public static class OneEyeBean {
                /**
                 * righteye_empty_result:左眼或右眼的比例是和五眼的要求
                 * righteye_empty_ratio:左眼或右眼占五个眼睛中的比重
                 * righteye_empty_length:左眼或右眼的宽度
                 */
                private double righteye_empty_length;
                /**
                 * Like the other ratios in this tree, it is a plain double with no bounds enforced
                 * by the setter.
                 */
                private double righteye_empty_ratio;

                private String righteye_empty_result;

                public String getRighteye_empty_result() {
                    return righteye_empty_result;
                }

                public void setRighteye_empty_result(String righteye_empty_result) {
                    this.righteye_empty_result = righteye_empty_result;
                }

                public double getRighteye_empty_length() {
                    return righteye_empty_length;
                }

                public void setRighteye_empty_length(double righteye_empty_length) {
                    this.righteye_empty_length = righteye_empty_length;
                }

                public double getRighteye_empty_ratio() {
                    return righteye_empty_ratio;
                }

                public void setRighteye_empty_ratio(double righteye_empty_ratio) {
                    this.righteye_empty_ratio = righteye_empty_ratio;
                }
            }
        }


        //三庭
        public static class ThreePartsBean {

            /**
             * The three parts use three distinct classes whose fields carry different prefixes
             * (faceup_, facemid_, facedown_). Code cannot loop over them through a common type and
             * must read each part through its own getters.
             */
            private OnePartBean one_part;
            private ThreePartBean three_part;
            private TwoPartBean two_part;
            /**
             * parts_ratio is a string summary kept apart from the per-part ratios. Nothing
             * recomputes it when a part bean is replaced.
             */
            private String parts_ratio;
            private OtherDataBean other_data;

            public OnePartBean getOne_part() {
                return one_part;
            }

            public void setOne_part(OnePartBean one_part) {
                this.one_part = one_part;
            }

            public ThreePartBean getThree_part() {
                return three_part;
            }

            public void setThree_part(ThreePartBean three_part) {
                this.three_part = three_part;
            }

            public TwoPartBean getTwo_part() {
                return two_part;
            }

            public void setTwo_part(TwoPartBean two_part) {
                this.two_part = two_part;
            }

            public String getParts_ratio() {
                return parts_ratio;
            }

            public void setParts_ratio(String parts_ratio) {
                this.parts_ratio = parts_ratio;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }

            /**
             * Holds the middle part, read through the facemid_ getters. Its result string is set
             * independently of its length and ratio.
             */
            public static class TwoPartBean {
                /**
                 * facemid_result:第二停的结果
                 * facemid_length:第二停的高度
                 * facemid_ratio:第二停的比例
                 */

                private String facemid_result;
                /**
                 * Both doubles default to 0.0 when unset, so a zero length cannot be told apart
                 * from missing data.
                 */
                private double facemid_length;
                private double facemid_ratio;

                public String getFacemid_result() {
                    return facemid_result;
                }

                public void setFacemid_result(String facemid_result) {
                    this.facemid_result = facemid_result;
                }

                public double getFacemid_length() {
                    return facemid_length;
                }

                public void setFacemid_length(double facemid_length) {
                    this.facemid_length = facemid_length;
                }

                public double getFacemid_ratio() {
                    return facemid_ratio;
                }

                public void setFacemid_ratio(double facemid_ratio) {
                    this.facemid_ratio = facemid_ratio;
                }
            }

            /**
             * Holds the lower part, read through the facedown_ getters. Its accessors are declared
             * in a different order from its fields, which does not affect behaviour.
             */
            public static class ThreePartBean {
                /**
                 * facedown_result:第三停的结果
                 * facedown_length:第三停的高度
                 * facedown_ratio:第三停的比例
                 */

                private String facedown_result;
                /**
                 * Length and ratio are unrelated stored values here; the ratio is never derived
                 * from the length inside this class.
                 */
                private double facedown_length;
                private double facedown_ratio;

                public double getFacedown_length() {
                    return facedown_length;
                }

                public void setFacedown_length(double facedown_length) {
                    this.facedown_length = facedown_length;
                }

                public String getFacedown_result() {
                    return facedown_result;
                }

                public void setFacedown_result(String facedown_result) {
                    this.facedown_result = facedown_result;
                }

                public double getFacedown_ratio() {
                    return facedown_ratio;
                }

                public void setFacedown_ratio(double facedown_ratio) {
                    this.facedown_ratio = facedown_ratio;
                }
            }

            /**
             * Holds the upper part, read through the faceup_ getters. As with the other parts, the
             * result string is not kept in step with the numbers.
             */
            public static class OnePartBean {
                /**
                 * faceup_length:第一停的高度
                 * faceup_ratio:第一停的比例
                 * faceup_result:第一停的结果
                 */

                private double faceup_length;
                /**
                 * Defaults to 0.0. A caller that sums the three part ratios over unset parts will
                 * get a smaller total than expected, without any error.
                 */
                private double faceup_ratio;
                private String faceup_result;

                public double getFaceup_ratio() {
                    return faceup_ratio;
                }

                public void setFaceup_ratio(double faceup_ratio) {
                    this.faceup_ratio = faceup_ratio;
                }

                public String getFaceup_result() {
                    return faceup_result;
                }

                public void setFaceup_result(String faceup_result) {
                    this.faceup_result = faceup_result;
                }

                public double getFaceup_length() {
                    return faceup_length;
                }

                public void setFaceup_length(double faceup_length) {
                    this.faceup_length = faceup_length;
                }
            }
        }

        /**
         * The top-level three-eye result held by DataBean. Unlike the nested ThreeEyeBean, it also
         * carries other_data.
         */
        public static class ThreeEyeBeanX {
            /**
             * eyein_result:眼睛间隔间距，眼尾不会超过内眼角
             * eyein_ratio:眼睛间隔与眼睛宽度的比值
             * eyein_length:眼睛间隔的间距
             * other_data:其他数据
             */
            private double eyein_ratio;
            /**
             * A string result next to the two doubles. Setting the ratio or length never updates
             * it.
             */
            private String eyein_result;
            private double eyein_length;
            /**
             * May be null when unset, so reading content or lists through it needs a null check
             * first.
             */
            private OtherDataBean other_data;

            public double getEyein_ratio() {
                return eyein_ratio;
            }

            public void setEyein_ratio(double eyein_ratio) {
                this.eyein_ratio = eyein_ratio;
            }

            public String getEyein_result() {
                return eyein_result;
            }

            public void setEyein_result(String eyein_result) {
                this.eyein_result = eyein_result;
            }

            public double getEyein_length() {
                return eyein_length;
            }

            public void setEyein_length(double eyein_length) {
                this.eyein_length = eyein_length;
            }

            public OtherDataBean getOther_data() {
                return other_data;
            }

            public void setOther_data(OtherDataBean other_data) {
                this.other_data = other_data;
            }
        }

    }

    //其他数据（赘述，相书，匹配商品）
    public static class OtherDataBean {
        private String content; //赘述信息
        private String analysis_name; //相书名称
        private String analysis_content; //相书内容
        /**
         * Being an int, an unset flag reads as 0. Code that treats 0 as "no entry" cannot tell an
         * explicit 0 from a flag that was never set.
         */
        private int is_flag;//是否有维基百科或者百度百科的打标记
        /**
         * Both list fields are null until set, not empty, so iterating them needs a null check.
         * Each holds one of the nested types declared below.
         */
        private List<GoodsDataBean> goods_data; //推荐的商品数据
        private List<WikiDataBean> wiki_data; //推荐的维基百科数据

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnalysis_name() {
            return analysis_name;
        }

        public void setAnalysis_name(String analysis_name) {
            this.analysis_name = analysis_name;
        }

        public String getAnalysis_content() {
            return analysis_content;
        }

        public void setAnalysis_content(String analysis_content) {
            this.analysis_content = analysis_content;
        }

        public int getIs_flag() {
            return is_flag;
        }

        public void setIs_flag(int is_flag) {
            this.is_flag = is_flag;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes this
         * bean's contents.
         */
        public List<GoodsDataBean> getGoods_data() {
            return goods_data;
        }

        /**
         * Keeps the caller's list reference without copying it; later changes to that list show up
         * here too.
         */
        public void setGoods_data(List<GoodsDataBean> goods_data) {
            this.goods_data = goods_data;
        }

        /**
         * Same behaviour as getGoods_data: the live list or null is returned, never a fresh copy.
         */
        public List<WikiDataBean> getWiki_data() {
            return wiki_data;
        }

        public void setWiki_data(List<WikiDataBean> wiki_data) {
            this.wiki_data = wiki_data;
        }

        //维基百科数据
        public static class WikiDataBean {
            /**
             * An int that defaults to 0 when unset. The two strings beside it are independent of
             * it and of each other.
             */
            private int class_id;  //类型
            private String wikipedia_desc;  //符合AI值的维基百科名称
            private String wikipedia_tab;   //相关的五官（五官分类）

            public String getWikipedia_desc() {
                return wikipedia_desc;
            }

            public void setWikipedia_desc(String wikipedia_desc) {
                this.wikipedia_desc = wikipedia_desc;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public String getWikipedia_tab() {
                return wikipedia_tab;
            }

            public void setWikipedia_tab(String wikipedia_tab) {
                this.wikipedia_tab = wikipedia_tab;
            }
        }

        //商品信息
        public static class GoodsDataBean {
            /**
             * goods_id is an int that defaults to 0. name and header_pic are plain strings that
             * may each be null.
             */
            private int goods_id;
            private String name;
            private String header_pic;

            public String getHeader_pic() {
                return header_pic;
            }

            public void setHeader_pic(String header_pic) {
                this.header_pic = header_pic;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }


    //维基百科
    public static class HbDataBean {

        /**
         * Carries wikipedia_desc like WikiDataBean, but pairs it with id, type and name instead of
         * class_id and wikipedia_tab. The two classes are unrelated, so values are moved between
         * them field by field.
         */
        private String wikipedia_desc;
        /**
         * Both integer ids default to 0 when unset. A lookup keyed on them should not treat 0 as a
         * real entry without checking how it was set.
         */
        private int id; //类型id
        private int type; //五官类型id
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWikipedia_desc() {
            return wikipedia_desc;
        }

        public void setWikipedia_desc(String wikipedia_desc) {
            this.wikipedia_desc = wikipedia_desc;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
