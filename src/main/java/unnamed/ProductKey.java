/*
 * Immutable token and app-id pair used as a value key. Equality and hashing cover both fields, and
 * an empty token is stored as null, so empty and null tokens compare equal. Java serialization
 * swaps each instance for the nested proxy, whose readResolve rebuilds it through the two-argument
 * constructor and so applies that normalization again.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

public class ProductKey
  implements Serializable
{
  public static final long serialVersionUID = 1L;
  public final String token;
  public final String appId;
  
  public ProductKey(AccessToken accessToken)
  {
    // Takes the app id from the SDK's global setting, not from the token.
    this(accessToken.getToken(), FacebookSdk.getApplicationId());
  }
  
  public ProductKey(String token, String appId)
  {
    this.token = Utility.isNullOrEmpty(token) ? null : token;
    this.appId = appId;
  }
  
  // Serialized through a proxy object instead of this class directly
  private Object writeReplace()
  {
    return new AccessTokenAppIdProxy(this.token, this.appId);
  }
  
  public String getAppId()
  {
    return this.appId;
  }
  
  public String getToken()
  {
    return this.token;
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof ProductKey)) {
      return false;
    }
    ProductKey other = (ProductKey)object;
    return Utility.areObjectsEqual(other.token, this.token) && Utility.areObjectsEqual(other.appId, this.appId);
  }
  
  @Override
  public int hashCode()
  {
    // Null fields contribute 0 and the two hashes are XORed, which matches equals, where two nulls
    // count as equal.
    int i = this.token == null ? 0 : this.token.hashCode();
    int j = this.appId == null ? 0 : this.appId.hashCode();
    return i ^ j;
  }
  
  public static class AccessTokenAppIdProxy
    implements Serializable
  {
    public static final long serialVersionUID = -2488473066578201069L;
    public final String token;
    public final String appId;
    
    public AccessTokenAppIdProxy(String token, String appId)
    {
      this.token = token;
      this.appId = appId;
    }
    
    private Object readResolve()
    {
      return new ProductKey(this.token, this.appId);
    }
  }
}
