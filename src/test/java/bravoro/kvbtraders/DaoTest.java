package bravoro.kvbtraders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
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
}
