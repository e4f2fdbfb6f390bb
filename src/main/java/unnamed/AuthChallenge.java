/*
 * Immutable value pairing an authentication scheme with a realm, either of which may be null, with
 * equality, hashing and text form all built from those two fields.
 */
package unnamed;

import com.squareup.okhttp.internal.Util;

public final class AuthChallenge
{
    public final String scheme;

    public final String realm;

    public AuthChallenge( String scheme, String realm )
    {
        this.scheme = scheme;
        this.realm = realm;
    }

    public String getRealm()
    {
        return realm;
    }

    public String getScheme()
    {
        return scheme;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( !( obj instanceof AuthChallenge ) )
        {
            return false;
        }
        AuthChallenge that = (AuthChallenge) obj;
        // Util.equal compares null-safely, so two challenges with the same scheme and null realms
        // count as equal.
        return Util.equal( scheme, that.scheme ) && Util.equal( realm, that.realm );
    }

    @Override
    public int hashCode()
    {
        // Starts from 29 and multiplies by 31 per field, adding 0 for a null field, which keeps
        // equal challenges on equal hashes.
        int hash = 29;
        hash = hash * 31 + ( realm == null ? 0 : realm.hashCode() );
        hash = hash * 31 + ( scheme == null ? 0 : scheme.hashCode() );
        return hash;
    }

    @Override
    public String toString()
    {
        return scheme + " realm=\"" + realm + '"';
    }

}
