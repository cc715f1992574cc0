/*
 * Represents one sales line: bill number and a cash-bill flag, the SalesMan, Customer and Item
 * involved, the pack and schemeQty quantities, and the money figures for gross, scheme, cash and
 * customer discounts, inc and amount. It also carries plain-text copies of a date and a customer.
 * Nothing here computes the amount from the discounts; every figure is stored exactly as a caller
 * sets it.
 */
package bravoro.kvbtraders;

public class Sales {

        private String billNo;

        /**
         * A String flag rather than a boolean; any value is accepted, so callers must agree on
         * which value marks a cash bill.
         */
        private String isCashBill;

        /**
         * salesMan, customer and item hold references to shared objects, so a change made through
         * another holder of the same object shows here too.
         */
        private SalesMan salesMan;

        private Customer customer;

        private Item item;

        private int pack;

        private int schemeQty;

        private double grossDis;

        private double schemeDis;

        /**
         * cashDisPer is a rate and cashDis an amount; each is set on its own, so cashDis is not
         * updated when the percentage changes.
         */
        private double cashDisPer;

        private double cashDis;

        private double amount;

        private double customerDis;

        private double inc;

        /**
         * date and cust are text kept alongside the Customer object, and nothing links cust to
         * customer.
         */
        private String date;

        private String cust;

        public String getCust() {
            return cust;
        }

        public void setCust(String cust) {
            this.cust = cust;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getInc() {
            return inc;
        }

        public void setInc(double inc)
        {
            this.inc=inc;
        }

        public void setBillNo(String aBillNo)
        {
           billNo=aBillNo;
        }

        public String getBillNo()
        {
            return  billNo;
        }

        public void setIsCashBill(String aCashBill)
        {
          isCashBill=aCashBill;
        }

        public String getIsCashBill()
        {
           return isCashBill;
        }

        public void setSalesMan(SalesMan aSalesMan)
        {
            salesMan=aSalesMan;
        }

        public SalesMan getSalesMan()
        {
          return salesMan;
        }

        public void setCustomer(Customer aCust)
        {
           customer=aCust;
        }

        public Customer getCustomer()
        {
            return customer;
        }

        public void setItem(Item aItem)
        {
            item=aItem;
        }

        public Item getItem()
        {
            return item;
        }

        public void setPack(int aQty)
        {
            pack=aQty;
        }

        public int getPack()
        {
         return pack;
        }

        public void setSchemeQty(int aSchemeQty)
        {
             schemeQty=aSchemeQty;
        }

        public  int getSchemeQty()
        {
            return schemeQty;
        }

        public void setGrossDiscount(double aDis)
        {
            grossDis=aDis;
        }

        public double getGrossDiscount()
        {
            return grossDis;
        }

        public void setSchemeDis(double aSchemeDis)
        {
          schemeDis=aSchemeDis;
        }

        public double getSchemeDis()
        {
            return  schemeDis;
        }

        public void setCashDiscountPer(double aDis)
        {
          cashDisPer=aDis;
        }

        public double getCashDiscountPer()
        {
            return cashDisPer;
        }

        public void setCashDis(double aAmount)
        {
          cashDis=aAmount;
        }

        public double getCashDis()
        {
            return cashDis;
        }

        public void setAmount(double aAmount)
        {
            amount=aAmount;
        }

        public double getAmount()
        {
          return amount;
        }

        public double getCustomerDis()
        {
            return customerDis;
        }

        /**
         * The value is stored in customerDis exactly as given; no conversion between percentage
         * and amount happens here.
         */
        public void setCustomerDis(double acustomerDisper)
            {
               customerDis = acustomerDisper;
            }
}
