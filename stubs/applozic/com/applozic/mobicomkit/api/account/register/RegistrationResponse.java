// Stands in for the chat SDK (com.applozic): the outcome of a chat login or push registration.
package com.applozic.mobicomkit.api.account.register;

public class RegistrationResponse {
    private final String message;
    private final String userId;

    public RegistrationResponse(String message, String userId) {
        this.message = message;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "RegistrationResponse{message=" + message + ", userId=" + userId + "}";
    }
}
