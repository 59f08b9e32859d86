/*
 * Exposes in-app purchase operations to JavaScript as Capacitor plugin methods under the name
 * "Purchases" and delegates the work to a Purchases instance created in load. Methods that take
 * arguments first parse them from the PluginCall into an options object. Each method then wraps
 * the call in a success/error callback and passes it to the implementation. Success resolves the
 * call, converting a non-null result with toJSObject. Failures are rejected through rejectCall,
 * whether they are thrown synchronously here or reported later through the callback's error
 * method.
 */
package io.sysatix.capacitorjs.plugins.purchases;

import android.util.Log;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import io.sysatix.capacitorjs.plugins.purchases.classes.CustomException;
import io.sysatix.capacitorjs.plugins.purchases.classes.options.FinishTransactionOptions;
import io.sysatix.capacitorjs.plugins.purchases.classes.options.GetProductByIdOptions;
import io.sysatix.capacitorjs.plugins.purchases.classes.options.GetProductsByIdsOptions;
import io.sysatix.capacitorjs.plugins.purchases.classes.options.IsIntroOfferAvailableForProductOptions;
import io.sysatix.capacitorjs.plugins.purchases.classes.options.PurchaseProductOptions;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.GetCurrentTransactionsResult;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.GetProductByIdResult;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.GetProductsByIdsResult;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.GetUnfinishedTransactionsResult;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.IsAvailableResult;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.IsIntroOfferAvailableForProductResult;
import io.sysatix.capacitorjs.plugins.purchases.classes.results.PurchaseProductResult;
import io.sysatix.capacitorjs.plugins.purchases.interfaces.EmptyCallback;
import io.sysatix.capacitorjs.plugins.purchases.interfaces.NonEmptyResultCallback;
import io.sysatix.capacitorjs.plugins.purchases.interfaces.Result;

@CapacitorPlugin(name = "Purchases")
public class PurchasesPlugin extends Plugin {

    /**
     * Android log tag under which every rejection is logged in rejectCall.
     */
    private static final String TAG = "PurchasesPlugin";
    /**
     * Fallback rejection message, used when an exception's getMessage() returns null.
     */
    private static final String ERROR_UNKNOWN_ERROR = "An unknown error occurred.";
    /**
     * Null until Capacitor calls load, so the plugin methods rely on load having run first;
     * otherwise the dereference throws inside their try blocks and the call is rejected.
     */
    private Purchases implementation;

    /**
     * Capacitor lifecycle hook; hands this plugin instance to the Purchases constructor, so the
     * implementation exists before any plugin method is dispatched.
     */
    public void load() {
        implementation = new Purchases(this);
    }

    @PluginMethod
    public void finishTransaction(PluginCall call) {
        try {
            // The options constructor reads the call's arguments; if it throws, the catch below
            // rejects the call and the implementation is never invoked.
            FinishTransactionOptions options = new FinishTransactionOptions(call);
            // The anonymous callback captures the call, so the outcome can be reported after this
            // method has already returned.
            EmptyCallback callback = new EmptyCallback() {
                @Override
                public void success() {
                    resolveCall(call);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            // The result arrives only through the callback, never as a return value.
            implementation.finishTransaction(options, callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void getAllTransactions(PluginCall call) {
        // Always answers with Capacitor's unimplemented error, whatever the arguments.
        rejectCallAsUnimplemented(call);
    }

    @PluginMethod
    public void getCurrentTransactions(PluginCall call) {
        try {
            // Takes no options; the whole call is the callback hand-off.
            NonEmptyResultCallback<GetCurrentTransactionsResult> callback =
                new NonEmptyResultCallback<GetCurrentTransactionsResult>() {
                    @Override
                    public void success(GetCurrentTransactionsResult result) {
                        resolveCall(call, result);
                    }

                    @Override
                    public void error(Exception exception) {
                        rejectCall(call, exception);
                    }
                };
            // Any exception thrown here before the callback fires is rejected by the catch below.
            implementation.getCurrentTransactions(callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void getUnfinishedTransactions(PluginCall call) {
        try {
            NonEmptyResultCallback<GetUnfinishedTransactionsResult> callback = new NonEmptyResultCallback<GetUnfinishedTransactionsResult>() {
                @Override
                public void success(GetUnfinishedTransactionsResult result) {
                    resolveCall(call, result);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            // Same pattern as getCurrentTransactions: no options, and the result object is
            // resolved through toJSObject.
            implementation.getUnfinishedTransactions(callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void isAvailable(PluginCall call) {
        try {
            NonEmptyResultCallback<IsAvailableResult> callback = new NonEmptyResultCallback<IsAvailableResult>() {
                @Override
                public void success(IsAvailableResult result) {
                    resolveCall(call, result);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            // Takes no options; the result reaches JavaScript only after the implementation calls
            // success.
            implementation.isAvailable(callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void getProductById(PluginCall call) {
        try {
            // Argument parsing happens here, so invalid input is rejected before the
            // implementation is called.
            GetProductByIdOptions options = new GetProductByIdOptions(call);
            NonEmptyResultCallback<GetProductByIdResult> callback = new NonEmptyResultCallback<GetProductByIdResult>() {
                @Override
                public void success(GetProductByIdResult result) {
                    resolveCall(call, result);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            implementation.getProductById(options, callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void getProductsByIds(PluginCall call) {
        try {
            // Parses the requested ids from the call; a parsing exception skips the implementation
            // and rejects the call.
            GetProductsByIdsOptions options = new GetProductsByIdsOptions(call);
            NonEmptyResultCallback<GetProductsByIdsResult> callback = new NonEmptyResultCallback<GetProductsByIdsResult>() {
                @Override
                public void success(GetProductsByIdsResult result) {
                    resolveCall(call, result);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            implementation.getProductsByIds(options, callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void isIntroOfferAvailableForProduct(PluginCall call) {
        try {
            // Parsed eagerly, like the other options, so parsing errors surface as an ordinary
            // rejection.
            IsIntroOfferAvailableForProductOptions options = new IsIntroOfferAvailableForProductOptions(call);
            NonEmptyResultCallback<IsIntroOfferAvailableForProductResult> callback = new NonEmptyResultCallback<IsIntroOfferAvailableForProductResult>() {
                @Override
                public void success(IsIntroOfferAvailableForProductResult result) {
                    resolveCall(call, result);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            implementation.isIntroOfferAvailableForProduct(options, callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void purchaseProduct(PluginCall call) {
        try {
            // Built from the call before anything is handed to the implementation.
            PurchaseProductOptions options = new PurchaseProductOptions(call);
            NonEmptyResultCallback<PurchaseProductResult> callback = new NonEmptyResultCallback<PurchaseProductResult>() {
                @Override
                public void success(PurchaseProductResult result) {
                    resolveCall(call, result);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            // The callback may run after purchaseProduct returns, and the call stays referenced by
            // it until then.
            implementation.purchaseProduct(options, callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    @PluginMethod
    public void syncTransactions(PluginCall call) {
        try {
            EmptyCallback callback = new EmptyCallback() {
                @Override
                public void success() {
                    resolveCall(call);
                }

                @Override
                public void error(Exception exception) {
                    rejectCall(call, exception);
                }
            };
            // Completion carries no data, so success resolves the call without a payload.
            implementation.syncTransactions(callback);
        } catch (Exception exception) {
            rejectCall(call, exception);
        }
    }

    private void rejectCall(PluginCall call, Exception exception) {
        // For example, an exception built with a null message is rejected with "An unknown error
        // occurred."
        String message = exception.getMessage() != null ? exception.getMessage() : ERROR_UNKNOWN_ERROR;
        // Logs the stack trace before rejecting, so the failure appears in logcat even if the
        // JavaScript side ignores the rejection.
        Log.e(TAG, message, exception);
        // If the error contains a custom code, reject the call with that custom code
        if (exception instanceof CustomException) {
            // A CustomException may carry an error code that JavaScript can read from the
            // rejection.
            CustomException customException = (CustomException) exception;
            String code = customException.getCode();
            if (code != null) {
                // Passes the code as Capacitor's error code alongside the message.
                call.reject(message, code);
            } else {
                // A CustomException without a code is rejected exactly like any other exception.
                call.reject(message);
            }
        } else {
            call.reject(message);
        }
    }

    private void rejectCallAsUnimplemented(PluginCall call) {
        // Marks the call as unimplemented rather than rejecting it with a normal error.
        call.unimplemented("This method is not available on this platform.");
    }

    private void resolveCall(PluginCall call) {
        call.resolve();
    }

    private void resolveCall(PluginCall call, Result result) {
        // A null result still resolves the call, just with no data, instead of throwing from
        // toJSObject.
        if (result == null) {
            call.resolve();
        } else {
            call.resolve(result.toJSObject());
        }
    }
}
