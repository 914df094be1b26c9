/*
 * AWSCredentials with an empty key id and secret; ApiCredentialsProvider returns it when the
 * credentials read fails.
 */
package app.appsync;

import com.amazonaws.auth.AWSCredentials;

public final class EmptyCredentials implements AWSCredentials {
   EmptyCredentials() {}

   @Override
   public String getAWSAccessKeyId() {
      return "";
   }

   @Override
   public String getAWSSecretKey() {
      return "";
   }
}
