/*
 * Carries a customer row: serial number, bill, name, route and three value/discount-percent pairs.
 * It only holds the numbers; no method here relates a value to its discount, so any calculation on
 * them happens in the caller.
 */
package bravoro.kvbtraders;

public class Customer {

        private String sNo;

        private String bill;

        private String customerName;

        private String route;

        /**
         * value1..value3 each pair by number with disPer1..disPer3; all six are primitives that
         * read 0.0 until set, so an unset pair looks like a zero one.
         */
        private double value1;

        private double disPer1;

        private double value2;

        private double disPer2;

    public String getsNo() {
        return sNo;
    }

    public void setsNo(String sNo) {
        this.sNo = sNo;
    }

    /**
     * Declared after the sNo accessors but belongs to the third value/discount pair together with
     * disPer3.
     */
    private double value3;

        private double disPer3;

        /**
         * setCustName and getCustName are the only accessors for customerName.
         */
        public  void setCustName(String aCustName)
        {
            customerName=aCustName;
        }

        public String getCustName()
        {
            return  customerName;
        }

        public  void setRoute(String aRoute)
        {
            route=aRoute;
        }

        public  String getRoute()
        {
            return route;
        }

        public void setValue1(double aVs)
        {
            value1=aVs;
        }

        public  double getValue1()
        {
            return value1;
        }

        public double getDisPer1()
        {
            return disPer1;
        }

        public void setDisPer1(double aper)
        {
            disPer1=aper;
        }

        public void setValue2(double aVs)
        {
            value2=aVs;
        }

        public  double getValue2()
        {
            return value2;
        }

        public double getDisPer2()
        {
            return disPer2;
        }

        public void setDisPer2(double aper)
        {
            disPer2=aper;
        }

        public void setValue3(double aVs)
        {
            value3=aVs;
        }

        public  double getValue3()
        {
            return value3;
        }

        public double getDisPer3()
        {
            return disPer3;
        }

        public void setDisPer3(double aper)
        {
            disPer3=aper;
        }

        public  String getBill()
        {
            return bill;
        }

        public void setBill(String abill)
        {
            bill=abill;
        }
}
