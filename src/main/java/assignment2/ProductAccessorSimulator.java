/*
 * Keeps products in an in-memory list that starts with 10000 generated records, and serves them
 * through one shared instance returned by Factory. Each accessor method reads or changes the list
 * while holding the lock on that instance. Filtered queries copy the matching products under the
 * lock, then apply offset and limit to that copy after releasing it. Lookup by Id is a linear
 * scan, delete goes through that lookup, and update finds its target through Id-based equality.
 */
package assignment2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ProductAccessorSimulator implements ProductAccessor
{
  /**
   * Built when the class loads, so every caller of Factory shares and changes this one list.
   */
  private static ProductAccessorSimulator SINGLETON = new ProductAccessorSimulator(createTestProducts());
  
  private final ArrayList<Product> products;
  private ProductAccessorSimulator(Product[] products)
  {
    // Copied into an ArrayList because the Arrays.asList view has a fixed size and would reject
    // add and remove.
    this.products = new ArrayList<Product>(Arrays.asList(products));
  }
  
  @Override
  public int getNrProducts()
  {
    synchronized (this)
    {
      return products.size();
    }
  }

  @Override
  public Product[] getProducts(int offset, int limit)
  {
    if (offset < 0)
      throw new IllegalArgumentException();
    if (limit < 1)
      throw new IllegalArgumentException();
    
    ArrayList<Product> rvalList = new ArrayList<Product>();
    
    synchronized (this)
    {
      // Clamps the end to the list size: with offset 9995 and limit 10 on 10000 products, indices
      // 9995 to 9999 are copied, and an offset past the end gives an empty array.
      int nri = Math.min(offset + limit, products.size());
      for (int i = offset;i < nri;++i)
        rvalList.add(products.get(i));
    }

    Product[] rval = new Product[rvalList.size()];
    rvalList.toArray(rval);
    return rval;
  }
  
  @Override
  public int getNrProductsByCategory(String category)
  {
    synchronized (this)
    {
      int sum = 0;
      for (Product p : products)
      {
        if (p.getCategory().equalsIgnoreCase(category))
          ++sum;
      }
      return sum;
    }
  }

  @Override
  public Product[] getProductsByCategory(String category, int offset, int limit)
  {
    if (offset < 0)
      throw new IllegalArgumentException();
    if (limit < 1)
      throw new IllegalArgumentException();
    
    // Matches are gathered first, so the offset counts matching products, not positions in the
    // full list.
    ArrayList<Product> searchList = new ArrayList<Product>();
    
    synchronized (this)
    {
      for (Product p : products)
      {
        if (p.getCategory().equalsIgnoreCase(category))
          searchList.add(p);
      }
    }

    ArrayList<Product> rvalList = new ArrayList<Product>();
    
    int nri = Math.min(offset + limit, searchList.size());
    for (int i = offset;i < nri;++i)
      rvalList.add(searchList.get(i));
    
    Product[] rval = new Product[rvalList.size()];
    rvalList.toArray(rval);
    return rval;
  }
  
  @Override
  public Product[] searchProductsByName(String name, int offset, int limit)
  {
    if (offset < 0)
      throw new IllegalArgumentException();
    if (limit < 1)
      throw new IllegalArgumentException();
    
    // Both sides are lowercased so the substring test ignores case; an empty search string matches
    // every product.
    String lcName = name.toLowerCase();

    ArrayList<Product> searchList = new ArrayList<Product>();
    
    synchronized (this)
    {
      for (Product p : products)
      {
        if (p.getName().toLowerCase().indexOf(lcName) >= 0)
        {
          searchList.add(p);
        }
      }
    }

    ArrayList<Product> rvalList = new ArrayList<Product>();
    
    int nri = Math.min(offset + limit, searchList.size());
    for (int i = offset;i < nri;++i)
      rvalList.add(searchList.get(i));
    
    Product[] rval = new Product[rvalList.size()];
    rvalList.toArray(rval);
    return rval;
  }
  
  @Override
  public Product[] searchProductsByDescription(String description, int offset, int limit)
  {
    if (offset < 0)
      throw new IllegalArgumentException();
    if (limit < 1)
      throw new IllegalArgumentException();
    
    String lcDescription = description.toLowerCase();

    ArrayList<Product> searchList = new ArrayList<Product>();
    
    synchronized (this)
    {
      for (Product p : products)
      {
        if (p.getDescription().toLowerCase().indexOf(lcDescription) >= 0)
        {
          searchList.add(p);
        }
      }
    }

    ArrayList<Product> rvalList = new ArrayList<Product>();
    
    int nri = Math.min(offset + limit, searchList.size());
    for (int i = offset;i < nri;++i)
      rvalList.add(searchList.get(i));
    
    Product[] rval = new Product[rvalList.size()];
    rvalList.toArray(rval);
    return rval;
  }

  @Override
  public Product getProduct(Id id) throws IOException
  {
    synchronized (this)
    {
      for (Product p : products)
      {
        if (p.getId().equals(id))
          return p;
      }
    }
    // A missing Id is reported as IOException rather than null, and deleteProduct relies on this.
    throw new IOException();
  }

  @Override
  public void insertProduct(Product product)
  {
    synchronized (this)
    {
      products.add(product);
    }
  }

  @Override
  public void updateProduct(Product product)
  {
    synchronized (this)
    {
      // An unknown Id is appended, so update also inserts; a known one is replaced in place.
      int index = products.indexOf(product);
      if (index < 0)
        products.add(product);
      else
        products.set(index, product);
    }
  }

  @Override
  public void deleteProduct(Id id)
  {
    synchronized (this)
    {
      try
      {
        // Calling getProduct here takes the same lock again, which Java monitors allow; its
        // exception for a missing Id is swallowed, so deleting an unknown Id changes nothing.
        Product product = getProduct(id);
        products.remove(product);
      }
      catch (IOException e)
      {
        // Do nothing.
      }
    }
  }

  public static class Factory
  {
    private Factory()
    {
    }
    
    public static ProductAccessor getInstance()
    {
      return SINGLETON;
    }
  }
  
  private static Product[] createTestProducts()
  {
    // Product i is dated i days after this base instant, formatted as yyyy-MM-dd in the default
    // time zone.
    long timestamp = 946080000000l;
    long nrMillisPerDay = 1000l * 60l * 60l * 24l;

    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

    Product[] products = new Product[10000];
    for (int i = 0;i < products.length;++i)
    {
      String name = "testproduct" + (i + 1);
      String description = "testdescription" + (i + 1);
      // Integer division puts ten consecutive products in each category: i from 0 to 9 gives
      // category1, i from 10 to 19 gives category2, up to category1000.
      String category = "category" + (i / 10 + 1);
      Date date = new Date(timestamp + i * nrMillisPerDay);
      products[i] = new Product(Id.createUniqueId(), name, description, dateFormatter.format(date), i + 1, category);
    }
    
    return products;
  }

  public static class Test
  {
    public static void main(String[] args)
    {
      for (Product p : SINGLETON.products)
      {
        System.out.println(p.getId());
        System.out.println(p.getName());
        System.out.println(p.getDescription());
        System.out.println(p.getArrivalDate());
        System.out.println(p.getNrInStock());
        System.out.println(p.getCategory());
        System.out.println();
      }
    }
  }
}
