/*
 * Holds only a salesman's name, read and written through a plain getter and setter.
 */
package bravoro.kvbtraders;

public class SalesMan {

        private String name;

        public void setName(String aName)
        {
            name=aName;
        }

        public String getName()
        {
            return  name;
        }
}
