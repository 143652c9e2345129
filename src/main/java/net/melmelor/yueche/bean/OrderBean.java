/*
 * Holds one order as a mutable, serializable data object: scalar fields for identifiers, status
 * codes, money values and time strings, plus nested static bean classes for the driver, passenger,
 * booker, fare rules, amount breakdown and state-log entries. Each private field has its own
 * getter and setter, and every getter and setter touches only that one field, so there is no
 * required call order and no state shared between instances. Data goes in through the setters and
 * comes out through the getters and toString. Five getters turn a null String into an empty
 * string; every other getter returns the field as stored, null included.
 */
package net.melmelor.yueche.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单实体类
 */
public class OrderBean implements Serializable {

    /**
     * Identifiers and codes such as id, superNo, orderNo and groupNo are plain Strings returned
     * unchanged, so an unset one comes back as null.
     */
    private String id;
    /**
     * Every time value in this class is a String with no parsing or format check, so the getter
     * returns exactly the text the setter received.
     */
    private String createTime;
    /**
     * Any int is stored without a range check, and 0 is both the default for a new order and a
     * value the setter accepts.
     */
    private int state;// 订单状态
    private String superNo;// 父订单编号
    private String orderNo;// 子订单编号
    private String groupNo;// 订单分组号
    private String type;// 订单类型
    /**
     * Starts at 2 rather than 0, so an order created with the no-argument constructor and never
     * given a mode reports 2 from getMode and prints mode=2 in toString.
     */
    private int mode = 2;// 订单运营模式
    private String departTime;
    private String preDepartTime;// 预约用车时间
    /**
     * 预约用车起点
     */
    private CharteredListBean.PreDepartBean preDepart;
    /**
     * Uses the same CharteredListBean.PreDepartBean type as preDepart, so either field can hold
     * the same kind of object.
     */
    private CharteredListBean.PreDepartBean preArrive;
    /**
     * Nested beans are held by reference: each setter stores the object it is given, so later
     * changes to that object show through the getter.
     */
    private DriverBean driver;
    /**
     * Because OrderBean is Serializable, writing an order whose vehicle, preDepart or preArrive is
     * non-null also needs those objects' classes to be Serializable, or ObjectOutputStream throws
     * NotSerializableException.
     */
    private VehicleBean vehicle;
    private PassengerBean passenger;
    private BookerBean booker;
    private String orderSource;// 订单来源
    /**
     * Holds the fare-rule values of FareTypeBean; no method here computes an amount from them.
     */
    private FareTypeBean fareType;

    /**
     * Money values at this level are doubles, while the nested FareTypeBean and AmountDetailBean
     * use ints; mixing them in arithmetic promotes the int to double.
     */
    private double amount;// 车费金额
    private double estimateAmount;// 预估费用
    /**
     * needRefundAmount and refundAmount are set independently; nothing here keeps one at or below
     * the other.
     */
    private double needRefundAmount;
    private double refundAmount;
    private AmountDetailBean amountDetail;

    /**
     * mileage and waitTime are ints defaulting to 0; the class fixes no unit for either.
     */
    private int mileage;// 行程里程
    private int waitTime;// 等待时间

    /**
     * payMode, payState and settlement are bare int codes with no named constants in this class.
     */
    private int payMode;// 付款模式
    private int payState;// 付款状态
    private int settlement;// 结算方式
    /**
     * Exposed through isRef, the JavaBeans accessor form for a boolean property, and false until
     * set.
     */
    private boolean ref;
    /**
     * Held as one String, so toString prints it in single quotes like the other text fields.
     */
    private String stateLog;// 订单流转日志
    /**
     * The wildcard element type lets any List be stored, but code using this reference can read
     * elements only as Object and cannot add anything except null.
     */
    private List<?> waitStateLog;
    private String ticketCode;// 摘单码

    /**
     * payTime, bookTime and checkTime are the last fields printed by toString; their getters
     * return null until set.
     */
    private String payTime;
    private String bookTime;
    private String checkTime;
    /**
     * amountSureTime and operateTime are read through getters that turn null into an empty string,
     * unlike the other time fields above.
     */
    private String amountSureTime;
    private String operateTime;// 操作时间


    /**
     * Example: on a new order the field is null and this returns an empty string; after
     * setAmountSureTime("t") it returns "t".
     */
    public String getAmountSureTime() {
        return amountSureTime == null ? "" : amountSureTime;
    }

    public void setAmountSureTime(String amountSureTime) {
        this.amountSureTime = amountSureTime;
    }

    /**
     * Same null-to-empty rule as getAmountSureTime, so callers can use the result without a null
     * check.
     */
    public String getOperateTime() {
        return operateTime == null ? "" : operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Builds the text by concatenating each field from id through checkTime in declaration order
     * as name=value, wrapping String fields in single quotes and printing other null references as
     * bare null. Nested driver, passenger, booker, fareType and amountDetail values use their
     * classes' toString, and since those nested classes don't override it, they print the default
     * class-name-and-hash form. Example: an order with only id "A1" and state 3 set starts as
     * OrderBean{id='A1', createTime='null', state=3, superNo='null', and mode=2 still appears from
     * the default.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", state=" + state +
                ", superNo='" + superNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", groupNo='" + groupNo + '\'' +
                ", type='" + type + '\'' +
                ", mode=" + mode +
                ", departTime='" + departTime + '\'' +
                ", preDepartTime='" + preDepartTime + '\'' +
                ", preDepart=" + preDepart +
                ", preArrive=" + preArrive +
                ", driver=" + driver +
                ", vehicle=" + vehicle +
                ", passenger=" + passenger +
                ", booker=" + booker +
                ", orderSource='" + orderSource + '\'' +
                ", fareType=" + fareType +
                ", amount=" + amount +
                ", estimateAmount=" + estimateAmount +
                ", needRefundAmount=" + needRefundAmount +
                ", refundAmount=" + refundAmount +
                ", amountDetail=" + amountDetail +
                ", mileage=" + mileage +
                ", waitTime=" + waitTime +
                ", payMode=" + payMode +
                ", payState=" + payState +
                ", settlement=" + settlement +
                ", ref=" + ref +
                ", stateLog='" + stateLog + '\'' +
                ", waitStateLog=" + waitStateLog +
                ", ticketCode='" + ticketCode + '\'' +
                ", payTime='" + payTime + '\'' +
                ", bookTime='" + bookTime + '\'' +
                ", checkTime='" + checkTime + '\'' +
                '}';
    }


    /**
     * Returns the raw field, so callers must handle null here, unlike getAmountSureTime.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the code as given; negative or unknown values are not rejected.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getSuperNo() {
        return superNo;
    }

    public void setSuperNo(String superNo) {
        this.superNo = superNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Overwrites the default of 2; for example setMode(0) makes getMode return 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getPreDepartTime() {
        return preDepartTime;
    }

    public void setPreDepartTime(String preDepartTime) {
        this.preDepartTime = preDepartTime;
    }

    public CharteredListBean.PreDepartBean getPreDepart() {
        return preDepart;
    }

    /**
     * Stores the passed object itself, not a copy, so this order and the caller share it.
     */
    public void setPreDepart(CharteredListBean.PreDepartBean preDepart) {
        this.preDepart = preDepart;
    }

    public CharteredListBean.PreDepartBean getPreArrive() {
        return preArrive;
    }

    public void setPreArrive(CharteredListBean.PreDepartBean preArrive) {
        this.preArrive = preArrive;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }

    public PassengerBean getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerBean passenger) {
        this.passenger = passenger;
    }

    public BookerBean getBooker() {
        return booker;
    }

    public void setBooker(BookerBean booker) {
        this.booker = booker;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public FareTypeBean getFareType() {
        return fareType;
    }

    public void setFareType(FareTypeBean fareType) {
        this.fareType = fareType;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Stores any double as given, including negative values, with no rounding.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(double estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public double getNeedRefundAmount() {
        return needRefundAmount;
    }

    public void setNeedRefundAmount(double needRefundAmount) {
        this.needRefundAmount = needRefundAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public AmountDetailBean getAmountDetail() {
        return amountDetail;
    }

    public void setAmountDetail(AmountDetailBean amountDetail) {
        this.amountDetail = amountDetail;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getSettlement() {
        return settlement;
    }

    public void setSettlement(int settlement) {
        this.settlement = settlement;
    }

    /**
     * Reads the order-level flag only; FareTypeBean has its own separate ref.
     */
    public boolean isRef() {
        return ref;
    }

    public void setRef(boolean ref) {
        this.ref = ref;
    }

    public String getStateLog() {
        return stateLog;
    }

    public void setStateLog(String stateLog) {
        this.stateLog = stateLog;
    }

    /**
     * Returns the stored list itself, not a copy, so clearing or removing elements through the
     * result changes this order's list too.
     */
    public List<?> getWaitStateLog() {
        return waitStateLog;
    }

    /**
     * Accepts a list of any element type and keeps the reference, so the caller and this order
     * share one list.
     */
    public void setWaitStateLog(List<?> waitStateLog) {
        this.waitStateLog = waitStateLog;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Driver details nested in an order; it implements Serializable so it can be written along
     * with the enclosing OrderBean.
     */
    public static class DriverBean implements Serializable {
        private String id;
        private String openid;
        private String name;
        private String mobile;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns an empty string in place of null, so callers may call String methods on the
         * result directly; getId, getName and the other DriverBean getters do not do this.
         */
        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * Passenger name and mobile; both getters turn null into an empty string, so a passenger with
     * nothing set still yields text.
     */
    public static class PassengerBean implements Serializable {
        private String name;
        private String mobile;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Same three String fields as LogBean.UserBean, with getters that return null when a field is
     * unset.
     */
    public static class BookerBean implements Serializable {
        private String openid;
        private String alias;
        private String mobile;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Fare-rule record with its own id, createTime, state and ref; every price, distance and time
     * field is an int except lowSpeed, which is a double.
     */
    public static class FareTypeBean implements Serializable {
        private String id;
        private String createTime;
        private int state;

        private String code;
        /**
         * All int fields default to 0, so a fare type built without setters reports 0 for every
         * numeric field.
         */
        private int startMileage;
        private int startFare;
        private int mileageFare;
        private int longDistanceMileage;
        private int longDistanceFare;
        private int timeFare;
        private int freeWaitTime;
        private int waitFare;
        /**
         * Only double field in this class; 0.0 until set.
         */
        private double lowSpeed;
        private int lowSpeedPricePerMinute;
        private int otherPrice;
        private int miniAmount;
        /**
         * Independent of OrderBean.ref; setting one does not touch the other.
         */
        private boolean ref;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getStartMileage() {
            return startMileage;
        }

        public void setStartMileage(int startMileage) {
            this.startMileage = startMileage;
        }

        public int getStartFare() {
            return startFare;
        }

        public void setStartFare(int startFare) {
            this.startFare = startFare;
        }

        public int getMileageFare() {
            return mileageFare;
        }

        public void setMileageFare(int mileageFare) {
            this.mileageFare = mileageFare;
        }

        public int getLongDistanceMileage() {
            return longDistanceMileage;
        }

        public void setLongDistanceMileage(int longDistanceMileage) {
            this.longDistanceMileage = longDistanceMileage;
        }

        public int getLongDistanceFare() {
            return longDistanceFare;
        }

        public void setLongDistanceFare(int longDistanceFare) {
            this.longDistanceFare = longDistanceFare;
        }

        public int getTimeFare() {
            return timeFare;
        }

        public void setTimeFare(int timeFare) {
            this.timeFare = timeFare;
        }

        public int getFreeWaitTime() {
            return freeWaitTime;
        }

        public void setFreeWaitTime(int freeWaitTime) {
            this.freeWaitTime = freeWaitTime;
        }

        public int getWaitFare() {
            return waitFare;
        }

        public void setWaitFare(int waitFare) {
            this.waitFare = waitFare;
        }

        public double getLowSpeed() {
            return lowSpeed;
        }

        public void setLowSpeed(double lowSpeed) {
            this.lowSpeed = lowSpeed;
        }

        public int getLowSpeedPricePerMinute() {
            return lowSpeedPricePerMinute;
        }

        public void setLowSpeedPricePerMinute(int lowSpeedPricePerMinute) {
            this.lowSpeedPricePerMinute = lowSpeedPricePerMinute;
        }

        public int getOtherPrice() {
            return otherPrice;
        }

        public void setOtherPrice(int otherPrice) {
            this.otherPrice = otherPrice;
        }

        public int getMiniAmount() {
            return miniAmount;
        }

        public void setMiniAmount(int miniAmount) {
            this.miniAmount = miniAmount;
        }

        public boolean isRef() {
            return ref;
        }

        public void setRef(boolean ref) {
            this.ref = ref;
        }
    }

    /**
     * Breaks an order's charge into int parts; no method here sums them or ties them to the double
     * OrderBean.amount, so any total is left to the caller.
     */
    public static class AmountDetailBean implements Serializable {
        private int startAmount;
        private int mileageAmount;
        private int longDistanceAmount;
        private int timeAmount;
        private int extraAmount;
        private int discountAmount;
        private int breakAmount;
        private int waitAmount;
        /**
         * insurance and pontage follow the same pattern: plain ints, 0 until set.
         */
        private int insurance;
        private int pontage;

        public int getStartAmount() {
            return startAmount;
        }

        public void setStartAmount(int startAmount) {
            this.startAmount = startAmount;
        }

        public int getMileageAmount() {
            return mileageAmount;
        }

        public void setMileageAmount(int mileageAmount) {
            this.mileageAmount = mileageAmount;
        }

        public int getLongDistanceAmount() {
            return longDistanceAmount;
        }

        public void setLongDistanceAmount(int longDistanceAmount) {
            this.longDistanceAmount = longDistanceAmount;
        }

        public int getTimeAmount() {
            return timeAmount;
        }

        public void setTimeAmount(int timeAmount) {
            this.timeAmount = timeAmount;
        }

        public int getExtraAmount() {
            return extraAmount;
        }

        public void setExtraAmount(int extraAmount) {
            this.extraAmount = extraAmount;
        }

        public int getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getBreakAmount() {
            return breakAmount;
        }

        public void setBreakAmount(int breakAmount) {
            this.breakAmount = breakAmount;
        }

        public int getWaitAmount() {
            return waitAmount;
        }

        public void setWaitAmount(int waitAmount) {
            this.waitAmount = waitAmount;
        }

        public int getInsurance() {
            return insurance;
        }

        public void setInsurance(int insurance) {
            this.insurance = insurance;
        }

        public int getPontage() {
            return pontage;
        }

        public void setPontage(int pontage) {
            this.pontage = pontage;
        }
    }

    /**
     * Wraps a single LogBean in the field _$0; a leading underscore and a dollar sign are both
     * legal in a Java identifier.
     */
    public static class StateLogBean implements Serializable {
        // field name maps the JSON key "0"
        private LogBean _$0;

        public LogBean get_$0() {
            return _$0;
        }

        public void set_$0(LogBean _$0) {
            this._$0 = _$0;
        }

        /**
         * One log entry: a time String, a user and a point; each is null until its setter runs.
         */
        public static class LogBean implements Serializable {
            private String time;
            private UserBean user;
            private PointBean point;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public PointBean getPoint() {
                return point;
            }

            public void setPoint(PointBean point) {
                this.point = point;
            }

            /**
             * Holds the same three String fields as BookerBean; getters return null when unset.
             */
            public static class UserBean {
                private String openid;
                private String alias;
                private String mobile;

                public String getOpenid() {
                    return openid;
                }

                public void setOpenid(String openid) {
                    this.openid = openid;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
            }

            /**
             * x and y are primitive doubles defaulting to 0.0, so an unset point reads as (0.0,
             * 0.0) rather than null, while address stays null.
             */
            public static class PointBean {
                private double x;
                private double y;
                private String address;

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }
        }
    }
}
