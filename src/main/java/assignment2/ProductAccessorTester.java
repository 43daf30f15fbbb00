package assignment2;

import java.io.IOException;

/**
 * We test the functionality of a ProductAccessor instance.
 */
public class ProductAccessorTester
{
  private ProductAccessorTester()
  {
  }
  
  /**
   * Exercises insert, lookup, search, update and delete on one product, then checks the store ends
   * with its starting counts. Counts are taken first, so a non-empty store works.
   */
  static public void testAccessor(ProductAccessor accessor) throws IOException
  {
    Id id = Id.createUniqueId();
    String name1 = "aaa111bbb222ccc";
    String name2 = "ddd333eee444fff";
    String description1 = "ggg555hhh666iii";
    String description2 = "jjj777kkk888lll";
    String arrivalDate1 = "1970-01-23";
    String arrivalDate2 = "2001-12-01";
    int nrInStock1 = 45;
    int nrInStock2 = 67;
    String category1 = "mmm999nnn";
    String category2 = "ooo000ppp";
    Product product1 = new Product(id, name1, description1, arrivalDate1, nrInStock1, category1);
    // Same id as product1, so updateProduct replaces it rather than adding a second product.
    Product product2 = new Product(id, name2, description2, arrivalDate2, nrInStock2, category2);

    int nrProducts = accessor.getNrProducts();
    int nrProductsByCategory1 = accessor.getNrProductsByCategory(category1);
    int nrProductsByCategory2 = accessor.getNrProductsByCategory(category2);
    
    // We insert the product into the database and make sure we get it back with the same values.
    accessor.insertProduct(product1);
    Product product3 = accessor.getProduct(id);
    // Covers implementations that return null instead of throwing.
    if (product3 == null)
      throw new IllegalStateException();
    if (!equals(product1, product3))
      throw new IllegalStateException();

    // We make sure only one product has been added.
    if (accessor.getNrProducts() != nrProducts + 1)
      throw new IllegalStateException();
    if (accessor.getNrProductsByCategory(category1) != nrProductsByCategory1 + 1)
      throw new IllegalStateException();
    if (accessor.getNrProductsByCategory(category2) != nrProductsByCategory2)
      throw new IllegalStateException();

    // We make sure we can search using the name field.
    Product[] products1 = accessor.searchProductsByName(name1.substring(1, name1.length() - 1), 0, 1);
    // The search term drops the first and last character, e.g. "aa111bbb222cc", to test substring
    // matching. With limit 1, exactly one hit also requires that no other name contains it.
    if (products1.length != 1)
      throw new IllegalStateException();
    Product product4 = products1[0];
    if (!equals(product1, product4))
      throw new IllegalStateException();

    // We make sure we can search using the description field.
    Product[] products2 = accessor.searchProductsByDescription(description1.substring(1, description1.length() - 1), 0, 1);
    if (products2.length != 1)
      throw new IllegalStateException();
    Product product5 = products2[0];
    if (!equals(product1, product5))
      throw new IllegalStateException();
    
    // We update the product in the database and make sure we get the same product back.
    accessor.updateProduct(product2);
    Product product6 = accessor.getProduct(id);
    if (product6 == null)
      throw new IllegalStateException();
    if (!equals(product2, product6))
      throw new IllegalStateException();

    // We make sure only one product has been changed, not added.
    if (accessor.getNrProducts() != nrProducts + 1)
      throw new IllegalStateException();
    // category1 returns to its starting count because the replacement moved the product to
    // category2.
    if (accessor.getNrProductsByCategory(category1) != nrProductsByCategory1)
      throw new IllegalStateException();
    if (accessor.getNrProductsByCategory(category2) != nrProductsByCategory2 + 1)
      throw new IllegalStateException();

    // We make sure we can search using the name field.
    Product[] products3 = accessor.searchProductsByName(name2.substring(1, name2.length() - 1), 0, 1);
    if (products3.length != 1)
      throw new IllegalStateException();
    Product product7 = products3[0];
    if (!equals(product2, product7))
      throw new IllegalStateException();

    // We make sure we can search using the description field.
    Product[] products4 = accessor.searchProductsByDescription(description2.substring(1, description2.length() - 1), 0, 1);
    if (products4.length != 1)
      throw new IllegalStateException();
    Product product8 = products4[0];
    if (!equals(product2, product8))
      throw new IllegalStateException();
    
    // We delete the product and make sure the product does not exist.
    accessor.deleteProduct(id);
    try
    {
      accessor.getProduct(id);
      // IllegalStateException is not caught below, so a surviving product fails the test.
      throw new IllegalStateException();
    }
    catch (IOException e)
    {
      // This should happen.
    }
    
    // Make sure the database is back in its original state.
    if (accessor.getNrProducts() != nrProducts)
      throw new IllegalStateException();
    if (accessor.getNrProductsByCategory(category1) != nrProductsByCategory1)
      throw new IllegalStateException();
    if (accessor.getNrProductsByCategory(category2) != nrProductsByCategory2)
      throw new IllegalStateException();
  }
  
  /**
   * Compares every field, since Product.equals checks only the id.
   */
  private static boolean equals(Product lhs, Product rhs)
  {
    if (!lhs.getId().equals(rhs.getId()))
      return false;
    if (!lhs.getName().equals(rhs.getName()))
      return false;
    if (!lhs.getDescription().equals(rhs.getDescription()))
      return false;
    if (!lhs.getArrivalDate().equals(rhs.getArrivalDate()))
      return false;
    if (lhs.getNrInStock() != rhs.getNrInStock())
      return false;
    if (!lhs.getCategory().equals(rhs.getCategory()))
      return false;
    return true;
  }
}
