/*
 * Receives the start of a validation, then either a failure message or the raw response with its
 * parsed result.
 */
package gg.allabex.app.util.internal.validator;

public interface ValidatorCallback {

    public void onValidatorStart();
    public void onFailure(String responseString);
    public void onSuccess(String responseString, ValidatorResponse validatorResponse);
}
