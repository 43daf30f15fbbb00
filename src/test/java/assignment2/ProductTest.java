/*
 * We check that the Product constructor refuses an empty name, description or arrival date and a
 * negative stock, and that equality depends on the id alone.
 */
package assignment2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.fail;

import org.junit.jupiter.api.Test;

class ProductTest
{
  @Test
  void refusesEmptyFieldsAndNegativeStock()
  {
    // We give name, description, arrival date and number in stock, one of them bad in each row.
    String[][] refused = { { "", "d", "2001-12-01", "1" }, { "n", "", "2001-12-01", "1" }, { "n", "d", "", "1" }, { "n", "d", "2001-12-01", "-1" } };
    for (String[] args : refused)
    {
      try
      {
        // Each row spoils one field of an otherwise valid product, so the exception can come only
        // from that field.
        new Product(Id.createUniqueId(), args[0], args[1], args[2], Integer.parseInt(args[3]), "c");
        fail();
      }
      catch (IllegalArgumentException e)
      {
        // This should happen.
      }
    }
  }

  @Test
  void productsAreEqualWhenTheirIdsAre()
  {
    Id id = Id.createUniqueId();
    Product product = new Product(id, "n", "d", "2001-12-01", 0, "c");
    // Every field but the id differs, yet the products are equal.
    assertEquals(product, new Product(id, "other", "other", "1970-01-23", 5, "other"));
    assertNotEquals(product, new Product(Id.createUniqueId(), "n", "d", "2001-12-01", 0, "c"));
  }
}
