/*
 * We run ProductAccessorTester first on the simulator, where it must pass and leave 10,000
 * products, then on a proxy that drops every updateProduct call, where it must throw
 * IllegalStateException. The proxy hands all other calls to the same simulator, so the failed run
 * leaves one product behind, which we find by name and delete.
 */
package assignment2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class ProductAccessorTesterTest
{
  @Test
  void passesTheSimulatorAndCatchesLostUpdates() throws IOException
  {
    final ProductAccessor accessor = ProductAccessorSimulator.Factory.getInstance();
    ProductAccessorTester.testAccessor(accessor);
    assertEquals(10000, accessor.getNrProducts());

    // We hand every call on to the simulator but updateProduct, which we drop.
    InvocationHandler handler = new InvocationHandler()
    {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        if (method.getName().equals("updateProduct"))
          return null;
        return method.invoke(accessor, args);
      }
    };
    // The proxy implements only ProductAccessor, so every interface call, getNrProducts included,
    // goes through the handler.
    ProductAccessor losing = (ProductAccessor)Proxy.newProxyInstance(ProductAccessor.class.getClassLoader(), new Class<?>[] { ProductAccessor.class }, handler);
    try
    {
      ProductAccessorTester.testAccessor(losing);
      fail();
    }
    catch (IllegalStateException e)
    {
      // This should happen.
    }

    // We delete what the lost update left behind.
    Product[] left = accessor.searchProductsByName("aaa111bbb222ccc", 0, 10);
    assertEquals(1, left.length);
    accessor.deleteProduct(left[0].getId());
    assertEquals(10000, accessor.getNrProducts());
  }
}
