/*
 * Pairs a base number string with a date; a plain holder with no checks, so both values read null
 * until set.
 */
package bravoro.kvbtraders;

import java.util.Date;

public  class  Life{

        private String baseNo;

        private Date date;

        public void setBaseNo(String aBaseNo)
        {
            baseNo=aBaseNo;
        }

        public  String getBaseNo()
        {
            return baseNo;
        }

        public void setDate(Date aDate)
        {
            date=aDate;
        }

        public  Date getDate()
        {
            return date;
        }
}
