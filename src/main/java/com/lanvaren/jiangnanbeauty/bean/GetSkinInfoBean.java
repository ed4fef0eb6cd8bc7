/*
 * Models one skin-test report: the photo URL, a status code, the member who took the test, and the
 * analysis itself, split into composite scores and detected problems. Data flows one way, from the
 * parsed response down through getData().getData() into CompositeBean and ProblemBean. Apart from
 * DegreeBean's setter, nothing here can change after parsing. ItemBean is the shared shape for the
 * plain scored entries, and the problem types extend it, so a reader can treat those results alike
 * and still reach their extra fields.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GetSkinInfoBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Report header. Its own data field holds the analysis, so the outer getData() and this
     * getData() return different types.
     */
    public static class DataBeanX {

        private int id;
        private String image_url;
        /**
         * skin_status is a raw int code whose meanings are not defined in this class; it reads 0
         * when the key is absent.
         */
        private int skin_status;
        private MemberBean member;
        /**
         * Null when the response omits the analysis, so readers must check it before going down
         * into composite or problem.
         */
        private DataBean data;

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getSkin_status() {
            return skin_status;
        }

        public MemberBean getMember() {
            return member;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Profile and history details of the tested member, kept exactly as the server sends them.
         */
        public static class MemberBean {

            private String header_pic;
            private String nick_name;
            /**
             * logTime and skin_no are kept as Strings, so any formatting of them happens in the
             * readers.
             */
            private String logTime;
            private String skin_no;
            /**
             * month_count reads 0 when the key is absent, the same value as a real count of zero.
             */
            private int month_count;

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getLogTime() {
                return logTime;
            }

            public String getSkin_no() {
                return skin_no;
            }

            public int getMonth_count() {
                return month_count;
            }
        }

        /**
         * Analysis body; either half is null if its key is missing.
         */
        public static class DataBean {

            private CompositeBean composite;
            private ProblemBean problem;

            public CompositeBean getComposite() {
                return composite;
            }

            public ProblemBean getProblem() {
                return problem;
            }

            /** One scored item of the report; the problem items add their own details. */
            public static class ItemBean {

                private String name;
                private int value;
                private String type;
                private String analysis_name;
                private String analysis_content;
                /**
                 * is_flag is an int code rather than a boolean, so readers compare it to numbers.
                 */
                private int is_flag;
                /**
                 * degree is a double here, so fractional values survive parsing.
                 */
                private double degree;

                public String getName() {
                    return name;
                }

                public int getValue() {
                    return value;
                }

                public String getType() {
                    return type;
                }

                public String getAnalysis_name() {
                    return analysis_name;
                }

                public String getAnalysis_content() {
                    return analysis_content;
                }

                public int getIs_flag() {
                    return is_flag;
                }

                public double getDegree() {
                    return degree;
                }
            }

            /**
             * Composite scores. firm, exquisite and balance reuse ItemBean, while sensitive,
             * whitening and summary have their own classes because their fields differ.
             */
            public static class CompositeBean {

                private ItemBean firm;
                private ItemBean exquisite;
                private ItemBean balance;
                private SensitiveBean sensitive;
                private WhiteningBean whitening;
                private SummaryBean summary;

                public ItemBean getFirm() {
                    return firm;
                }

                public ItemBean getExquisite() {
                    return exquisite;
                }

                public ItemBean getBalance() {
                    return balance;
                }

                public SensitiveBean getSensitive() {
                    return sensitive;
                }

                public WhiteningBean getWhitening() {
                    return whitening;
                }

                public SummaryBean getSummary() {
                    return summary;
                }

                /**
                 * Like ItemBean, but with a level string in place of the analysis fields and
                 * degree.
                 */
                public static class SensitiveBean {

                    private String name;
                    private int value;
                    private String type;
                    private int is_flag;
                    /**
                     * level is kept as the raw string; nothing here maps it to a number.
                     */
                    private String level;

                    public String getName() {
                        return name;
                    }

                    public int getValue() {
                        return value;
                    }

                    public String getType() {
                        return type;
                    }

                    public int getIs_flag() {
                        return is_flag;
                    }

                    public String getLevel() {
                        return level;
                    }
                }

                /**
                 * degree is a whole step (1 to 4) here, unlike the summary's whitening degree.
                 */
                public static class WhiteningBean {

                    private String name;
                    private int value;
                    private String type;
                    private String analysis_content;
                    private int is_flag;
                    private int degree;
                    /**
                     * content is separate from analysis_content; both are carried as sent.
                     */
                    private String content;

                    public String getName() {
                        return name;
                    }

                    public int getValue() {
                        return value;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getAnalysis_content() {
                        return analysis_content;
                    }

                    public int getIs_flag() {
                        return is_flag;
                    }

                    public int getDegree() {
                        return degree;
                    }

                    public String getContent() {
                        return content;
                    }
                }

                /**
                 * Summary of the whole report: skin age, total score, skin-type text and six
                 * DegreeBean values, all read through the same getter pattern.
                 */
                public static class SummaryBean {

                    /**
                     * skin_age is an int while total_score is a double, so only the score keeps a
                     * fractional part.
                     */
                    private int skin_age;
                    private double total_score;
                    private SkinTypeBean skin_type;
                    private DegreeBean health;
                    private DegreeBean young;
                    /**
                     * This whitening is a DegreeBean with a double degree, a different type from
                     * CompositeBean's WhiteningBean.
                     */
                    private DegreeBean whitening;
                    private DegreeBean tolerance;
                    private DegreeBean firm;
                    private DegreeBean exquisite;

                    public int getSkin_age() {
                        return skin_age;
                    }

                    public double getTotal_score() {
                        return total_score;
                    }

                    public SkinTypeBean getSkin_type() {
                        return skin_type;
                    }

                    public DegreeBean getHealth() {
                        return health;
                    }

                    public DegreeBean getYoung() {
                        return young;
                    }

                    public DegreeBean getWhitening() {
                        return whitening;
                    }

                    public DegreeBean getTolerance() {
                        return tolerance;
                    }

                    public DegreeBean getFirm() {
                        return firm;
                    }

                    public DegreeBean getExquisite() {
                        return exquisite;
                    }

                    public static class SkinTypeBean {

                        private String analysis_name;
                        private String analysis_content;

                        public String getAnalysis_name() {
                            return analysis_name;
                        }

                        public String getAnalysis_content() {
                            return analysis_content;
                        }
                    }

                    /**
                     * Wraps a single degree so that each summary dimension is a nested object.
                     * setDegree is the only mutator in this report, and readers can use it to
                     * overwrite a parsed degree in place. Parsing builds a separate instance for
                     * each summary field, so changing one does not touch the others.
                     */
                    public static class DegreeBean {

                        private double degree;

                        public double getDegree() {
                            return degree;
                        }

                        public void setDegree(double degree) {
                            this.degree = degree;
                        }
                    }
                }
            }

            /**
             * Detected problems. blackhead uses plain ItemBean and the other four extend it, so
             * code holding ItemBean references can read name, value and degree for all five.
             */
            public static class ProblemBean {

                private ItemBean blackhead;
                private EyeBean eye;
                private MarkedBean acne;
                private MarkedBean skin_spot;
                private PoresBean pores;

                public ItemBean getBlackhead() {
                    return blackhead;
                }

                public EyeBean getEye() {
                    return eye;
                }

                public MarkedBean getAcne() {
                    return acne;
                }

                public MarkedBean getSkin_spot() {
                    return skin_spot;
                }

                public PoresBean getPores() {
                    return pores;
                }

                public static class EyeBean extends ItemBean {

                    /**
                     * The eye sub-results come as three ready-made strings rather than scores.
                     */
                    private String dark_circle_str;
                    private String eye_finelines_str;
                    private String eye_pouch_str;

                    public String getDark_circle_str() {
                        return dark_circle_str;
                    }

                    public String getEye_finelines_str() {
                        return eye_finelines_str;
                    }

                    public String getEye_pouch_str() {
                        return eye_pouch_str;
                    }
                }

                /** An item marked on the photo (acne, skin spots). */
                public static class MarkedBean extends ItemBean {

                    /**
                     * A list of RectangeBean entries; a missing key leaves it null, not empty.
                     */
                    private List<RectangeBean> rectangle;

                    public List<RectangeBean> getRectangle() {
                        return rectangle;
                    }
                }

                /**
                 * Pore result with one int per area (forehead, each cheek, jaw) on top of the
                 * shared ItemBean fields.
                 */
                public static class PoresBean extends ItemBean {

                    /**
                     * Each area reads 0 when its key is absent, so 0 cannot tell a missing area
                     * from a real zero.
                     */
                    private int pores_forehead;
                    private int pores_right_cheek;
                    private int pores_left_cheek;
                    private int pores_jaw;

                    public int getPores_forehead() {
                        return pores_forehead;
                    }

                    public int getPores_right_cheek() {
                        return pores_right_cheek;
                    }

                    public int getPores_left_cheek() {
                        return pores_left_cheek;
                    }

                    public int getPores_jaw() {
                        return pores_jaw;
                    }
                }
            }
        }
    }
}
