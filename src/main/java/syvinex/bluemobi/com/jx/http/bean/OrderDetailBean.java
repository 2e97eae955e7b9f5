/*
 * Wraps order details as DefaultListBean elements of the inner class Data, which stores an order's
 * ids, type, state, student, school, coupon and payment fields and derives the amounts to pay.
 * Every field is an Integer, Double or String, so anything absent stays null. The derived amounts
 * build on one another: getDiscount picks the larger of coupon_amount and discount, and
 * getFirstPay splits amount against amount_platform. getFinalFirstPay, getFinalAmount and
 * getFinalPay then subtract that discount. No getter assigns a field, so they can be called
 * repeatedly and in any order.
 */
package syvinex.bluemobi.com.jx.http.bean;

public class OrderDetailBean extends DefaultListBean<OrderDetailBean.Data> {
    /**
     * A non-static inner class, so each Data instance keeps a reference to an enclosing
     * OrderDetailBean and cannot be created without one.
     */
    public class Data {
        /**
         * Fields have package access. Those declared further down among the accessors belong to
         * the same object, and their placement has no effect since none has an initializer.
         */
        Integer id;
        String orderid;//订单id
        Integer ordertype;
        String ordertypename;
        String cartype;//车型名
        Double price;//市券
        Double payamount;//应付金额
        String ctime;//购买时间
        Integer paytypeid;
        Integer state;
        String ptime;//支付时间
        Integer studentid; //学员编号
        String statename;//订单状态
        String refer; //推荐码
        String paytype; //支付方式
        String createtime;
        Integer signpriceid;
        Double signprice;
        /**
         * discount and coupon_amount are the two candidate reductions that getDiscount chooses
         * between; amount and amount_platform drive the split in getFirstPay.
         */
        Double discount;
        Double amount; //订单总金额
        String paytime;
        Double amount_platform;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public Integer getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(Integer ordertype) {
            this.ordertype = ordertype;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getPayamount() {
            return payamount;
        }

        public void setPayamount(Double payamount) {
            this.payamount = payamount;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public Integer getPaytypeid() {
            return paytypeid;
        }

        public void setPaytypeid(Integer paytypeid) {
            this.paytypeid = paytypeid;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public String getPtime() {
            return ptime;
        }

        public void setPtime(String ptime) {
            this.ptime = ptime;
        }

        public String getOrdertypename() {
            return ordertypename;
        }

        public void setOrdertypename(String ordertypename) {
            this.ordertypename = ordertypename;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public Integer getStudentid() {
            return studentid;
        }

        public void setStudentid(Integer studentid) {
            this.studentid = studentid;
        }

        public String getRefer() {
            return refer;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Integer getSignpriceid() {
            return signpriceid;
        }

        public void setSignpriceid(Integer signpriceid) {
            this.signpriceid = signpriceid;
        }

        public Double getSignprice() {
            return signprice;
        }

        public void setSignprice(Double signprice) {
            this.signprice = signprice;
        }

        /**
         * The derived getters further down read discount and amount directly, so a change made
         * through these setters alters every computed payment.
         */
        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public void setAmount_platform(Double amount_platform) {
            this.amount_platform = amount_platform;
        }

        public Double getAmount() {
            return amount;
        }


        public Double getAmount_platform() {
            return amount_platform;
        }


        public String getSignpricename() {
            return signpricename;
        }

        public void setSignpricename(String signpricename) {
            this.signpricename = signpricename;
        }

        String signpricename;

        public Integer getDriverschoolid() {
            return driverschoolid;
        }

        public void setDriverschoolid(Integer driverschoolid) {
            this.driverschoolid = driverschoolid;
        }

        public String getDriverschoolname() {
            return driverschoolname;
        }

        public void setDriverschoolname(String driverschoolname) {
            this.driverschoolname = driverschoolname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        /**
         * Maps a null bagcouponuseid to 0 so callers can compare it without a null check; a stored
         * value passes through unchanged.
         */
        public Integer getBagcouponuseid() {
            return bagcouponuseid==null?0:bagcouponuseid;
        }

        public void setBagcouponuseid(Integer bagcouponuseid) {
            this.bagcouponuseid = bagcouponuseid;
        }

        Integer bagcouponuseid;


        String remark;
        Integer driverschoolid;
        String driverschoolname;
        public Integer getCoupontypeid() {
            return coupontypeid;
        }

        public void setCoupontypeid(Integer coupontypeid) {
            this.coupontypeid = coupontypeid;
        }

        Integer coupontypeid;

        public Integer getBagcouponid() {
            return bagcouponid;
        }

        public void setBagcouponid(Integer bagcouponid) {
            this.bagcouponid = bagcouponid;
        }

        Integer bagcouponid;

        public String getCoupontypename() {
            return coupontypename;
        }

        public void setCoupontypename(String coupontypename) {
            this.coupontypename = coupontypename;
        }

        String coupontypename;

        public void setCoupon_amount(Double coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        Double coupon_amount;

        public String getStudentname() {
            return studentname;
        }

        public void setStudentname(String studentname) {
            this.studentname = studentname;
        }

        public String getStudentphone() {
            return studentphone;
        }

        public void setStudentphone(String studentphone) {
            this.studentphone = studentphone;
        }

        String studentname;
        String studentphone;
        /**
         * A null coupon_amount reads as 0.0: the int 0 in the conditional is promoted to double
         * and boxed, so getDiscount never unboxes a null here.
         */
        public Double getCoupon_amount() {
            return coupon_amount==null?0:coupon_amount;
        }


        /**
         * Returns the reduction to apply. For example, amount_platform 4000, coupon_amount 200 and
         * discount 300 give 300. With discount null or 0 the result is 200, and with
         * amount_platform null or 0 it is 0 whatever the other two hold.
         */
        public Double getDiscount() {
           // Without a positive amount_platform no reduction applies, which also keeps
           // getFinalFirstPay equal to getFirstPay in that case.
           if (amount_platform==null||amount_platform<=0){
               return 0d;
           }

          // This local shadows the amount field. It starts as the coupon value and can only be
          // replaced by discount, never by the order total.
          Double amount= getCoupon_amount();
           if (discount==null||discount<=0){
               amount=getCoupon_amount();
           }else {
               // the larger of coupon amount and discount applies
               if (!(amount> discount)){
                   amount=discount;
               }
           }
            return amount;
        }

        //第一次支付
        public Double getFirstPay(){
            if (amount_platform==null||amount_platform<=0){
                return 100d;
            }
            return   amount-amount_platform;
        }

       //最终支付
        public Double getFinalPay(){
            // Gives the remainder after the first payment. With amount 5000, amount_platform 4000
            // and a discount of 300, getFinalAmount 4700 minus getFinalFirstPay 700 gives 4000,
            // equal to amount_platform because the discount cancels out. Without a positive
            // amount_platform the result is amount minus 100.
            return   getFinalAmount()-getFinalFirstPay();
        }

        //最终优惠后的第一次支付
        public Double getFinalFirstPay(){
            // The whole reduction comes off the first payment, e.g. 1000 - 300 = 700. No lower
            // bound applies, so a discount of 1200 against a first payment of 1000 yields -200.
            return   getFirstPay()-getDiscount();
        }
        //最终优惠后的总金额
        public Double getFinalAmount(){
            // Order total minus getDiscount, e.g. 5000 - 300 = 4700. amount is unboxed here, so it
            // must be non-null.
            return   amount-getDiscount();
        }

    }

}
