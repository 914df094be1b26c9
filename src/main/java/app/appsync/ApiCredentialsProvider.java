/*
 * Gives AWS request signing a credentials source that waits for the app's client manager before
 * asking AWSMobileClient for credentials. getCredentials polls AwsClientManager.getIsInitialize on
 * the calling thread, then reads from the mobile client, and falls back to EmptyCredentials if
 * that read throws; refresh passes straight through to the mobile client.
 */
package app.appsync;

import com.orhanobut.logger.Logger;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.client.AWSMobileClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies credentials once the client manager reports it is initialized, or after 10 s.
 */
public final class ApiCredentialsProvider implements AWSCredentialsProvider {
   private final AwsClientManager apiServiceManager;
   private final AWSMobileClient awsMobileClient;

   public ApiCredentialsProvider(AwsClientManager apiServiceManager, AWSMobileClient awsMobileClient) {
      Intrinsics.checkNotNullParameter(apiServiceManager, "apiServiceManager");
      Intrinsics.checkNotNullParameter(awsMobileClient, "awsMobileClient");
      this.apiServiceManager = apiServiceManager;
      this.awsMobileClient = awsMobileClient;
   }

   @Override
   public AWSCredentials getCredentials() {
      Logger.d("request getCredentials()");

      try {
         // Blocks the calling thread, polling every 100 ms for at most 10 s.
         for (int polls = 0; !this.apiServiceManager.getIsInitialize() && polls < 100; polls++) {
            Logger.d("I am still waiting for initialize the mobile client ...");
            Thread.sleep(100L);
         }

         AWSCredentials creds;

         try {
            creds = this.awsMobileClient.getCredentials();
         } catch (Throwable e) {
            Logger.e(e, "error getCredential()");
            // Any failure of the read, checked or unchecked, is logged and replaced by
            // EmptyCredentials, so the caller gets an object here rather than an exception.
            creds = new EmptyCredentials();
         } finally {
            Logger.d("finally getCredentials()");
         }

         Logger.d("complete getCredentials()\nAccessKeyId: " + creds.getAWSAccessKeyId());
         Intrinsics.checkNotNullExpressionValue(creds, "creds");
         return creds;
      } catch (Throwable e) {
         // Catches anything from the polling loop, such as an InterruptedException from
         // Thread.sleep, and rethrows it unwrapped even though getCredentials declares no checked
         // exceptions.
         throw rethrowUnchecked(e);
      }
   }

   @Override
   public void refresh() {
      Logger.d("request refresh()");
      this.awsMobileClient.refresh();
      Logger.d("complete refresh()");
   }

   // rethrows any throwable, checked or not, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so a checked exception gets past the compiler; the
      // RuntimeException return type only lets callers write throw in front of the call.
      throw (T) thrown;
   }
}
