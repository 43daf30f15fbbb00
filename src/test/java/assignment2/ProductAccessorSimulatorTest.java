/*
 * We test the simulator only through the ProductAccessor interface: its console program, paging
 * over all products and over one category, searching by name and by description, and adding and
 * deleting by id. The update test deletes what it adds and checks the count is back to 10,000, so
 * the counts in the other tests hold whether or not the factory shares its data.
 */
package assignment2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ProductAccessorSimulatorTest
{
  // We expect each offset and max here to be refused: a negative offset, a max under 1.
  private static final int[][] REFUSED = { { -1, 5 }, { 0, 0 } };

  /**
   * JUnit makes a new test instance for each test method, so we ask the factory again for every
   * test.
   */
  private final ProductAccessor accessor = ProductAccessorSimulator.Factory.getInstance();

  @Test
  void consoleProgramPrintsEveryProduct() throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // We keep the old stream so the finally block puts it back even if main throws; the true flag
    // flushes on each println.
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try
    {
      ProductAccessorSimulator.Test.main(new String[0]);
    }
    finally
    {
      System.setOut(old);
    }

    // We split after each line separator, so the 70,000 lines leave one empty piece at the end.
    String[] lines = out.toString("UTF-8").split(System.lineSeparator(), -1);
    // Each product gives six lines and a blank one, and 10,000 products make 70,000 lines plus the
    // empty piece after the last separator.
    assertEquals(70001, lines.length);
    // We take the expected id from the accessor's first product, so the program must print in the
    // order that getProducts pages.
    Product first = accessor.getProducts(0, 1)[0];
    assertEquals(first.getId(), Id.parse(lines[0]));
    assertEquals("testproduct1", lines[1]);
    assertEquals("testdescription1", lines[2]);
    // We check only the form of the date: its day depends on the machine's time zone.
    assertTrue(lines[3].matches("\\d{4}-\\d{2}-\\d{2}"));
    assertEquals("1", lines[4]);
    assertEquals("category1", lines[5]);
    assertEquals("", lines[6]);
  }

  @Test
  void pagesThroughAllProducts() throws IOException
  {
    assertEquals(10000, accessor.getNrProducts());
    assertArrayEquals(new String[] { "testproduct1", "testproduct2", "testproduct3" }, names(accessor.getProducts(0, 3)));
    // Offsets count from 0: offset 9998 with max 5 leaves only the last two of 10,000, and offset
    // 10000 gives an empty array, not an error.
    assertArrayEquals(new String[] { "testproduct9999", "testproduct10000" }, names(accessor.getProducts(9998, 5)));
    assertEquals(0, accessor.getProducts(10000, 5).length);
    for (int[] refused : REFUSED)
    {
      try
      {
        accessor.getProducts(refused[0], refused[1]);
        fail();
      }
      catch (IllegalArgumentException e)
      {
        // This should happen.
      }
    }
  }

  @Test
  void pagesThroughOneCategoryRegardlessOfCase() throws IOException
  {
    // Matching ignores case, so CATEGORY2 finds the ten products testproduct11 to testproduct20,
    // and offset 8 leaves only two.
    assertEquals(10, accessor.getNrProductsByCategory("CATEGORY2"));
    assertArrayEquals(new String[] { "testproduct11", "testproduct12" }, names(accessor.getProductsByCategory("CATEGORY2", 0, 2)));
    assertArrayEquals(new String[] { "testproduct19", "testproduct20" }, names(accessor.getProductsByCategory("CATEGORY2", 8, 5)));
    assertEquals(0, accessor.getProductsByCategory("CATEGORY2", 10, 5).length);
    for (int[] refused : REFUSED)
    {
      try
      {
        accessor.getProductsByCategory("category2", refused[0], refused[1]);
        fail();
      }
      catch (IllegalArgumentException e)
      {
        // This should happen.
      }
    }
  }

  @Test
  void searchesByPartOfNameOrDescriptionRegardlessOfCase() throws IOException
  {
    // We expect testproduct100, testproduct1000 to testproduct1009 and testproduct10000.
    assertEquals(12, accessor.searchProductsByName("PRODUCT100", 0, 50).length);
    // Results keep the order of the products, so testproduct100 comes before testproduct1000.
    assertArrayEquals(new String[] { "testproduct100", "testproduct1000" }, names(accessor.searchProductsByName("PRODUCT100", 0, 2)));
    // Description999 matches description 999 and 9990 to 9999, eleven in all, so offset 10 leaves
    // only the last.
    assertEquals(11, accessor.searchProductsByDescription("Description999", 0, 50).length);
    assertArrayEquals(new String[] { "testproduct9999" }, names(accessor.searchProductsByDescription("Description999", 10, 50)));
  }

  @Test
  void updatingUnknownIdAddsAndDeletingUnknownIdChangesNothing() throws IOException
  {
    // The new id is unknown to the accessor, so updateProduct adds the product and the count rises
    // to 10,001.
    Product product = new Product(Id.createUniqueId(), "name", "description", "2001-12-01", 3, "category1");
    accessor.updateProduct(product);
    assertEquals(10001, accessor.getNrProducts());
    assertEquals(product, accessor.getProduct(product.getId()));
    accessor.deleteProduct(product.getId());

    // Deleting an id the accessor never held throws nothing and leaves both the count and the last
    // product as they were.
    accessor.deleteProduct(Id.createUniqueId());
    assertEquals(10000, accessor.getNrProducts());
    assertEquals("testproduct10000", accessor.getProducts(9999, 1)[0].getName());
  }

  /**
   * We keep the order of the array, so assertArrayEquals checks which products came back and in
   * what order.
   */
  private static String[] names(Product[] products)
  {
    String[] rval = new String[products.length];
    for (int i = 0;i < products.length;++i)
      rval[i] = products[i].getName();
    return rval;
  }
}
