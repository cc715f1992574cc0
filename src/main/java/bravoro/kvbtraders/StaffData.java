package bravoro.kvbtraders;

public class StaffData {

        private String cname;

        private String oname;

        private String route;

        private String imei;

        private String email;

        private String phone;

        private String serial;

        public void setCname(String aCname)
        {
            cname=aCname;
        }

        public String getCname()
        {
            return cname;
        }

        public void setOname(String aOname)
        {
            oname=aOname;
        }

        public String getOname()
        {
            return oname;
        }

        public void setRoute(String aRoute)
        {
            route=aRoute;
        }

        public String getRoute()
        {
            return route;
        }

        public void setImei(String aImei)
        {
            imei=aImei;
        }

        public String getImei()
        {
            return imei;
        }

        public void setEmail(String aEmail)
        {
            email=aEmail;
        }

        public String getEmail()
        {
            return email;
        }

        public void setPhone(String aPhone)
        {
            phone=aPhone;
        }

        public String getPhone()
        {
            return phone;
        }

        public void setSerial(String aSerial)
        {
            serial=aSerial;
        }

        public String getSerial()
        {
            return serial;
        }
}
