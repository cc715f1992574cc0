/*
 * Holds one collection record: receipt header fields such as invoice number, customer, date and
 * amount, cheque details (bank, branch, number, date, amount) and mode, plus a list of
 * CollectionEntry lines that is created on first use. Callers fill it through setters, append
 * lines with AddCollectionEntry and discard them all with NullCollectionEntry.
 */
package bravoro.kvbtraders;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Collection {

        private String Bank;

        private String Branch;

        private double ChequeAmt;

        private Date ChequeDate;

        private String ChequeNo;

        private String Mode;

        private String invoiceNo;

        private String customer;

        /**
         * Starts null and stays null until the first AddCollectionEntry call, so
         * getCollectionEntries returns null, not an empty list, for a record with no entries.
         */
        private List<CollectionEntry> lstCollectionEntries;

        private Date sDate;

        private double amount;


        /**
         * setSDate/getSDate and setsDate/getsDate both read and write the same sDate field, so
         * either pair gives the same result.
         */
        public void setSDate(Date aDate)
        {
            sDate=aDate;
        }

        public Date getSDate()
        {
            return sDate;
        }

        public void setInvoiceNo(String aInvoiceNo)
        {
            invoiceNo=aInvoiceNo;
        }

        public  String getInvoiceNo()
        {
            return  invoiceNo;
        }

        public  void setCustomer(String aCustomer)
        {
            customer=aCustomer;
        }

        public  String getCustomer()
        {
            return customer;
        }

        public  double getAmount()
        {
           return amount;
        }

        public  void setAmount(double aAmount)
        {
            amount=aAmount;
        }

        /**
         * Returns the live list, not a copy, so changes a caller makes to it change this record;
         * may be null.
         */
        public List<CollectionEntry> getCollectionEntries()
        {
            return lstCollectionEntries;
        }
        /**
         * Creates the list on first use, then appends; null entries and duplicates are kept as
         * given.
         */
        public void AddCollectionEntry(CollectionEntry aEntry)
        {
            if(lstCollectionEntries==null)
                lstCollectionEntries=new ArrayList<>();
            lstCollectionEntries.add(aEntry);
        }

        /**
         * Drops the whole list instead of clearing it, which returns the record to its no-entries
         * state; the next AddCollectionEntry builds a fresh list, and a caller still holding the
         * old list keeps its contents.
         */
        public void NullCollectionEntry()
        {
            lstCollectionEntries=null;
        }

        public Date getsDate() {
            return sDate;
        }

        public void setsDate(Date sDate) {
            this.sDate = sDate;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String mode) {
            this.Mode = mode;
        }

        public double getChequeAmt() {
            return ChequeAmt;
        }

        public void setChequeAmt(double chequeAmt) {
            ChequeAmt = chequeAmt;
        }

        public String getBank() {
            return Bank;
        }

        public void setBank(String bank) {
            Bank = bank;
        }

        public String getBranch() {
            return Branch;
        }

        public void setBranch(String branch) {
            Branch = branch;
        }

        public String getChequeNo() {
            return ChequeNo;
        }

        public void setChequeNo(String chequeNo) {
            ChequeNo = chequeNo;
        }

        public Date getChequeDate() {
            return ChequeDate;
        }

        public void setChequeDate(Date chequeDate) {
            ChequeDate = chequeDate;
        }

}
