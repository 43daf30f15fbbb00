/*
 * Holds one immutable product record whose fields are checked at construction. Identity for equals
 * and hashCode rests only on the Id, so two products with the same Id but different fields count
 * as equal.
 */
package assignment2;

public class Product
{
  private final Id id;
  private final String name;
  private final String description;
  private final String arrivalDate;
  private final int nrInStock;
  private final String category;
  
  /**
   * Name, description and arrival date must be non-empty and stock must be zero or more, or
   * IllegalArgumentException is thrown; id and category are stored without checks.
   */
  public Product(Id id, String name, String description, String arrivalDate, int nrInStock, String category)
  {
    if (name.length() < 1)
      throw new IllegalArgumentException();
    if (description.length() < 1)
      throw new IllegalArgumentException();
    if (arrivalDate.length() < 1)
      throw new IllegalArgumentException();
    if (nrInStock < 0)
      throw new IllegalArgumentException();
    this.id = id;
    this.name = name;
    this.description = description;
    this.arrivalDate = arrivalDate;
    this.nrInStock = nrInStock;
    this.category = category;
  }
  
  public Id getId()
  {
    return id;
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getDescription()
  {
    return description;
  }
  
  public String getArrivalDate()
  {
    return arrivalDate;
  }
    
  public int getNrInStock()
  {
    return nrInStock;
  }

  public String getCategory()
  {
    return category;
  }
  
  @Override
  public boolean equals(Object rhs)
  {
    // Compares Ids only, which lets list lookups such as indexOf in the simulator find a stored
    // product from an edited copy.
    if (!(rhs instanceof Product))
      return false;
    return id.equals(((Product)rhs).getId());
  }
  
  @Override
  public int hashCode()
  {
    return id.hashCode();
  }
  
  @Override
  public String toString()
  {
    return name;
  }
}
