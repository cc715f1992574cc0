/*
 * Describes a product: name, stock balance, rate, category, parent group and variant, two
 * free-goods pairs (free1/freeSlab1, free2/freeSlab2), and the des4 and inc values. It only stores
 * values; no method applies the slabs or the rate, so any scheme arithmetic lives in the caller.
 */
package bravoro.kvbtraders;

public class Item {

        private String prdName;

        /**
         * An int, so the balance is kept in whole units only.
         */
        private int balance;

        private double rate;

        private double des4;

        /**
         * The numeric fields are primitives that read 0 until set, so an unset slab or rate cannot
         * be told apart from a real zero.
         */
        private int free1;

        private int freeSlab1;

        private int free2;

        private int freeSlab2;

        private double inc;

        private String parentgrp;

        private String prdCategory;

        private String variant;


        public  double getInc()
        {
              return inc;
        }
        public void setInc(double inc)
        {
            this.inc=inc;
        }

        public void setPrdName(String aPrdName)
        {
            prdName=aPrdName;
        }
        public  String getPrdName()
        {
            return prdName;
        }

        public void setBalance(int aBalance)
        {
            balance=aBalance;
        }

        public int getBalance()
        {
            return balance;
        }

        public void setRate(double aRate)
        {
            rate=aRate;
        }

        public double getRate()
        {
            return  rate;
        }

        public void setDes4(double aDes4)
        {
            des4=aDes4;
        }

        public double getDes4()
        {
            return des4;
        }

        /**
         * The accessor names differ from their fields: ParentGroup reaches parentgrp and Varient
         * reaches variant, so callers must use these spellings.
         */
        public void setParentGroup(String aPrtGrp)
        {
            parentgrp=aPrtGrp;
        }

        public String getParentGroup()
        {
            return parentgrp;
        }

        public void setPrdCategory(String aPrtcat)
        {
            prdCategory=aPrtcat;
        }

        public String getPrdCategory()
        {
            return prdCategory;
        }

        public void setVarient(String aVarient)
        {
            variant=aVarient;
        }

        public String getVarient()
        {
            return variant;
        }

        public void setFreeSlab1(int afree)
        {
            freeSlab1=afree;
        }

        public int getFreeSlab1()
        {
            return freeSlab1;
        }

        public void setFree1(int aFree)
        {
            free1=aFree;
        }

        public int getFree1()
        {
            return free1;
        }


        public void setFreeSlab2(int afree)
        {
            freeSlab2=afree;
        }

        public int getFreeSlab2()
        {
            return freeSlab2;
        }

        public void setFree2(int aFree)
        {
            free2=aFree;
        }

        public int getFree2()
        {
            return free2;
        }
}
