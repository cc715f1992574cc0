package bravoro.kvbtraders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The booking data jobs, each through the Dao that SmartBooking creates. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    Dao dao = Robolectric.buildActivity(SmartBooking.class).setup().get().dao;

    @Test
    public void salesMenAreStoredSortedAndDeleted() {
        for (String name : new String[] {"Ravi", "Anil"}) {
            SalesMan sm = new SalesMan();
            sm.setName(name);
            dao.AddSalesMan(sm);
        }
        List<SalesMan> all = dao.GetAllSalesMan();
        assertEquals(2, all.size());
        assertEquals("Anil", all.get(0).getName());
        assertEquals("Ravi", all.get(1).getName());
        dao.DeleteAllSalesMan();
        assertTrue(dao.GetAllSalesMan().isEmpty());
    }

    @Test
    public void customersAndRoutes() {
        for (String[] c : new String[][] {{"Zen Stores", "North"}, {"Ann's Mart", "South"}, {"Bala Traders", "North"}}) {
            Customer cust = new Customer();
            cust.setCustName(c[0]);
            cust.setRoute(c[1]);
            dao.AddCustomer(cust);
        }
        List<Customer> all = dao.GetAllCustomers();
        assertEquals("Ann's Mart", all.get(0).getCustName());
        assertEquals("Zen Stores", all.get(2).getCustName());
        assertEquals("South", dao.GetCustomersByName("Ann's Mart").getRoute());
        assertNull(dao.GetCustomersByName("Nobody").getCustName());
        List<Customer> north = dao.GetCustomerByRoute("North");
        assertEquals(2, north.size());
        assertEquals("Bala Traders", north.get(0).getCustName());
        assertEquals(Arrays.asList("North", "South"), dao.GetAllRoutes());
        dao.DeleteAllCustomer();
        assertTrue(dao.GetAllCustomers().isEmpty());
    }

    static Item item(String name, String group) {
        Item item = new Item();
        item.setPrdName(name);
        item.setBalance(10);
        item.setRate(12.5);
        item.setParentGroup(group);
        item.setPrdCategory("Cat");
        item.setVarient("V");
        item.setInc(1.5);
        return item;
    }

    @Test
    public void itemsCompaniesAndStock() {
        dao.AddItem(item("Soap", "Acme"));
        dao.AddItem(item("Oil", "Best"));
        dao.AddItem(item("Comb", "Acme"));
        assertEquals("Comb", dao.GetAllItem().get(0).getPrdName());
        assertEquals(12.5, dao.GetItemByName("Oil").getRate(), 0);
        assertEquals(Arrays.asList("Comb", "Soap"), names(dao.GetItemsByParentGroup("Acme")));
        assertEquals(3, dao.GetItemsByParentGroup("All").size());
        assertEquals(Arrays.asList("All", "Acme", "Best"), dao.GetAllCompany());

        Sales sale = new Sales();
        sale.setItem(dao.GetItemByName("Soap"));
        sale.setPack(3);
        dao.UpdateLessStockItem(sale);
        assertEquals(7, dao.GetItemByName("Soap").getBalance());
        dao.UpdateAddStockItem(sale);
        assertEquals(10, dao.GetItemByName("Soap").getBalance());

        dao.DeleteAllItem();
        assertTrue(dao.GetAllItem().isEmpty());
        assertTrue(dao.GetAllCompany().isEmpty());
    }

    static List<String> names(List<Item> items) {
        return Arrays.asList(items.stream().map(Item::getPrdName).toArray(String[]::new));
    }

    static Sales line(String bill, String cust, double amount, double inc) {
        Sales s = new Sales();
        s.setBillNo(bill);
        s.setIsCashBill("Y");
        SalesMan sm = new SalesMan();
        sm.setName("Ravi");
        s.setSalesMan(sm);
        s.setDate("16-12-2026");
        s.setCust(cust);
        s.setItem(item("Soap", "Acme"));
        s.setPack(2);
        s.setAmount(amount);
        s.setInc(inc);
        return s;
    }

    @Test
    public void salesOrders() {
        dao.AddItem(item("Soap", "Acme"));
        dao.AddSales(line("2", "Zen Stores", 50, 1));
        dao.AddSales(line("1", "Ann's Mart", 100.5, 2));
        dao.AddSales(line("1", "Ann's Mart", 49.5, 3));
        List<Sales> all = dao.GetAllSales();
        assertEquals(3, all.size());
        assertEquals("1", all.get(0).getBillNo());
        assertEquals("Soap", all.get(0).getItem().getPrdName());
        assertEquals("Ravi", all.get(2).getSalesMan().getName());
        List<Sales> bill1 = dao.GetSalesByBillNo("1");
        assertEquals(2, bill1.size());
        assertEquals("Ann's Mart", bill1.get(0).getCust());
        assertEquals(10, bill1.get(0).getItem().getBalance());

        List<Sales> orders = dao.GetDistinctOrder();
        assertEquals(2, orders.size());
        Sales order1 = orders.get(0).getBillNo().equals("1") ? orders.get(0) : orders.get(1);
        assertEquals(150.0, order1.getAmount(), 0.001);
        assertEquals(5.0, order1.getInc(), 0.001);

        dao.DeleteSalesByBillNo("1");
        assertEquals(1, dao.GetAllSales().size());
        dao.DeleteAllSales();
        assertTrue(dao.GetAllSales().isEmpty());
    }

    @Test
    public void sessionState() {
        dao.AddDummy("North", 42, "S7", "Ravi");
        dao.GetDummy();
        assertEquals("North", dao.iRoute);
        assertEquals(42, dao.iBillNo);
        assertEquals("S7", dao.iSNo);
        assertEquals("Ravi", dao.iSalesMan);
        dao.DeleteDummy();
        dao.GetDummy();
        assertEquals("", dao.iRoute);
        assertEquals(0, dao.iBillNo);
        assertEquals("", dao.iSNo);
        assertEquals("Ravi", dao.iSalesMan);
    }

    static CollectionEntry entry(double amount, long rdate) {
        CollectionEntry e = new CollectionEntry();
        e.setReceivedAmount(amount);
        e.setCashAmount(amount);
        e.setChequeAmount(0.0);
        e.setMode("CASH");
        e.setRep("Ravi");
        e.setRDate(new Date(rdate));
        return e;
    }

    @Test
    public void paymentCollections() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Collection header = new Collection();
        header.setSDate(new Date(1_000_000_000_000L));
        header.setInvoiceNo("INV1");
        header.setCustomer("Ann's Mart");
        header.setAmount(500);
        dao.AddCollection(header);
        CollectionEntry first = entry(200, 1_000_000_060_000L);
        CollectionEntry second = entry(100, 1_000_000_120_000L);
        dao.AddCollectionEntry(header, first);
        dao.AddCollectionEntry(header, second);

        List<Collection> open = dao.GetDistinctSNoAndInvoiceNo();
        assertEquals(1, open.size());
        assertEquals("Ann's Mart", open.get(0).getCustomer());
        assertEquals(2, open.get(0).getCollectionEntries().size());
        Collection found = dao.findCollection(header);
        assertEquals(500, found.getAmount(), 0);
        assertEquals(header.getSDate(), found.getSDate());
        assertEquals(200, found.getCollectionEntries().get(0).getReceivedAmount(), 0);
        Collection unknown = new Collection();
        unknown.setInvoiceNo("NONE");
        assertNull(dao.findCollection(unknown));

        List<CollectionEntry> entries = dao.getAllCollectionEntry();
        assertEquals(2, entries.size());
        assertEquals("Ann's Mart", entries.get(1).getCollection().getCustomer());
        assertEquals(first.getRDate(), entries.get(0).getRDate());

        first.setReceivedAmount(250);
        dao.UpdateCollectionEntry(header, first);
        assertEquals(250, dao.getAllCollectionEntry().get(0).getReceivedAmount(), 0);
        dao.DeleteCollectionEntry(header, second);
        entries = dao.getAllCollectionEntry();
        assertEquals(1, entries.size());
        assertEquals(250, entries.get(0).getReceivedAmount(), 0);

        dao.DeleteAllCollections();
        assertNull(dao.getAllCollectionEntry());
    }
}
