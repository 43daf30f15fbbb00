import assignment2.Product;
import assignment2.ProductAccessor;
import assignment2.ProductAccessorSimulator;
import assignment2.ProductAccessorTester;

/**
 * We show a caller's use of a ProductAccessor: we check it, count, page one category and search by name.
 */
public class ProductAccessorExample
{
  /**
   * We declare Exception so the accessor's checked exceptions end the program without handling
   * them here.
   */
  public static void main(String[] args) throws Exception
  {
    ProductAccessor accessor = ProductAccessorSimulator.Factory.getInstance();

    // We make sure the accessor keeps what it is given before we use it.
    ProductAccessorTester.testAccessor(accessor);
    System.out.println("testAccessor: passed");

    System.out.println("products: " + accessor.getNrProducts());

    System.out.println("category7, " + accessor.getNrProductsByCategory("category7") + " products, first page:");
    // Offset 0 with max 5 gives at most the first five products of category7.
    for (Product p : accessor.getProductsByCategory("category7", 0, 5))
      System.out.println("  " + p.getName() + ", " + p.getNrInStock() + " in stock, arrived " + p.getArrivalDate());

    System.out.println("names containing \"TestProduct99\", first page:");
    // Search ignores case and matches part of a name, so testproduct99 and testproduct990 both
    // match.
    for (Product p : accessor.searchProductsByName("TestProduct99", 0, 5))
      System.out.println("  " + p.getName() + " (" + p.getId() + ")");
  }
}
