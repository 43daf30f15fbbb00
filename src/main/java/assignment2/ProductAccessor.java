/*
 * Declares the operations of a product store: counting, reading pages by offset and max, filtering
 * by category, searching name or description, and getting, inserting, updating or deleting by Id,
 * where any of them may fail with IOException.
 */
package assignment2;

import java.io.IOException;

public interface ProductAccessor
{
  int getNrProducts() throws IOException;
  Product[] getProducts(int offset, int max) throws IOException;
  
  int getNrProductsByCategory(String category) throws IOException;
  Product[] getProductsByCategory(String category, int offset, int max) throws IOException;
  
  
  Product[] searchProductsByName(String name, int offset, int max) throws IOException;
  Product[] searchProductsByDescription(String description, int offset, int max) throws IOException;
  Product getProduct(Id id) throws IOException;
  void insertProduct(Product product) throws IOException;
  void updateProduct(Product product) throws IOException;
  void deleteProduct(Id id) throws IOException;
}
