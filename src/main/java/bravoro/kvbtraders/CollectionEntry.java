/*
 * Holds one line of a collection: who collected it (rep), when (rDate), by which mode, the amount
 * received, cash or cheque details with bank, branch, number, date and amount, and remarks. It
 * also keeps a reference to its parent Collection, set separately from
 * Collection.AddCollectionEntry, so the caller must set both links to keep them in step.
 */
package bravoro.kvbtraders;

import java.util.Date;

public class CollectionEntry
{
        private Integer ID;

        private String Bankname;

        private String Branchname;

        /**
         * Kept as text rather than a Date, unlike the cheque date in Collection, so no parsing or
         * format check happens here.
         */
        private String ChequeDate;

        /**
         * ChequeAmount and CashAmount are boxed Doubles that stay null until set, unlike
         * receivedamt, a primitive that defaults to 0; unboxing an unset one throws
         * NullPointerException.
         */
        private Double ChequeAmount;

        private Double CashAmount;

        private String Remarks;

        private String mode;
        private String rep;
        private Date rDate;
        private double receivedamt;
        private String chequeNo;
        /**
         * Plain reference to the owning record; setting it does not add this entry to that
         * record's list.
         */
        private Collection collection;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getBankname() {
        return Bankname;
    }

    public Double getChequeAmount() {
        return ChequeAmount;
    }

    public void setChequeAmount(Double chequeAmount) {
        ChequeAmount = chequeAmount;
    }

    public Double getCashAmount() {
        return CashAmount;
    }

    public void setCashAmount(Double cashAmount) {
        CashAmount = cashAmount;
    }

    public void setBankname(String bankname) {
        Bankname = bankname;
    }

        public String getBranchname() {
            return Branchname;
        }

        public void setBranchname(String branchname) {
            Branchname = branchname;
        }

        public String getChequeDate() {
            return ChequeDate;
        }

        public void setChequeDate(String chequeDate) {
            ChequeDate = chequeDate;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public double getReceivedAmount() {
            return receivedamt;
        }

        public void setReceivedAmount(double aAmount) {
            receivedamt = aAmount;
        }

        public void setMode(String aMode)
        {
            mode=aMode;
        }
        public String getMode()
        {
            return mode;
        }
        public void setRep(String aRep)
        {
            rep=aRep;
        }
        public String getRep()
        {
            return rep;
        }
        public void setRDate(Date aDate)
        {
            rDate=aDate;
        }
        public Date getRDate()
        {
            return rDate;
        }

        public void setChequeNo(String aChequeNo)
        {
            chequeNo=aChequeNo;
        }
        public String getChequeNo()
        {
            return chequeNo;
        }

    public void setCollection(Collection aCollect)
    {
        collection=aCollect;
    }
    public Collection getCollection()
    {
        return collection;
    }
}
