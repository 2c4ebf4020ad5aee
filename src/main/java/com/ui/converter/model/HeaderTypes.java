/*
 * Defines the header model: a common Header contract (id, kind, timestamp), the HeaderType enum of
 * kinds, and immutable header kinds grouped in holder classes by area (control, HTTP, log, name,
 * error, exit). Each kind overrides type() with a constant, so the enum value comes from the
 * interface chosen. Each kind also pairs a nested Builder over generated code with a public
 * builder subclass that callers create with new. This class and every holder have private
 * constructors and serve only as namespaces.
 */
package com.ui.converter.model;

import com.ui.converter.style.ImmutableStyle;
import com.ui.converter.style.PrivateImmutableStyle;
import org.immutables.value.Value;

import java.util.Map;

/**
 * The header kinds. Each value type's nested Builder extends the builder that Immutables generates,
 * so its setters chain as Header.Builder; the builders the codecs create extend that one. A header's
 * type is fixed by its kind, not stored.
 */
public final class HeaderTypes {

    private HeaderTypes() {
    }

    public interface Header {
        String id();

        HeaderType type();

        long timestamp();

        interface Builder {
            Builder id(String id);

            Builder timestamp(long timestamp);
        }
    }

    public enum HeaderType {
        REQUEST, RESPONSE, HTTP_REQUEST, HTTP_RESPONSE, LOG, EVENT, ERROR, COMMAND_REQUEST, COMMAND_RESPONSE;

        /**
         * Enum.valueOf is exact and case-sensitive: an unknown name such as "NOPE" throws
         * IllegalArgumentException, and null throws NullPointerException.
         */
        public static HeaderType fromString(String name) {
            return valueOf(name);
        }
    }

    public static final class Control {

        private Control() {
        }

        @Value.Immutable
        @ImmutableStyle
        public interface ActionHeader extends Header {
            String action();

            @Override
            default HeaderType type() {
                return HeaderType.REQUEST;
            }

            class Builder extends ImmutableActionHeader.Builder implements Header.Builder {
            }
        }

        /**
         * Public subclass with no arguments, so callers write new ActionBuilder() instead of
         * reaching the nested Builder; the other kinds follow the same pattern.
         */
        public static class ActionBuilder extends ActionHeader.Builder {
        }

        /**
         * Not the same type as Error.ErrorHeader below: this one reports RESPONSE and keeps a raw
         * int errorCode, while that one reports ERROR and holds an ErrorCode enum.
         */
        @Value.Immutable
        @ImmutableStyle
        public interface ErrorHeader extends Header {
            String error();

            int errorCode();

            @Override
            default HeaderType type() {
                return HeaderType.RESPONSE;
            }

            class Builder extends ImmutableErrorHeader.Builder implements Header.Builder {
            }
        }

        public static class ErrorBuilder extends ErrorHeader.Builder {
        }
    }

    public static final class Http {

        private Http() {
        }

        public enum HttpMethod {
            GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE, PATCH;

            /**
             * Same valueOf rule as HeaderType.fromString: names match the upper-case constants, so
             * "get" throws.
             */
            public static HttpMethod fromString(String name) {
                return valueOf(name);
            }
        }

        @Value.Immutable
        @ImmutableStyle
        public interface HttpRequest extends Header {
            HttpMethod method();

            String path();

            /**
             * Maps HTTP header names to values and is separate from this message header itself;
             * the Map type allows one value per name.
             */
            Map<String, String> headers();

            @Override
            default HeaderType type() {
                return HeaderType.HTTP_REQUEST;
            }

            class Builder extends ImmutableHttpRequest.Builder implements Header.Builder {
            }
        }

        public static class HttpRequestBuilder extends HttpRequest.Builder {
        }

        @Value.Immutable
        @ImmutableStyle
        public interface HttpResponse extends Header {
            int statusCode();

            Map<String, String> headers();

            @Override
            default HeaderType type() {
                return HeaderType.HTTP_RESPONSE;
            }

            class Builder extends ImmutableHttpResponse.Builder implements Header.Builder {
            }
        }

        public static class HttpResponseBuilder extends HttpResponse.Builder {
        }
    }

    public static final class Log {

        private Log() {
        }

        public enum LogLevel {
            TRACE, DEBUG, INFO, WARN, ERROR;

            /**
             * Exact-name lookup, so "WARN" resolves but "warn" or "WARNING" throws
             * IllegalArgumentException.
             */
            public static LogLevel fromString(String name) {
                return valueOf(name);
            }
        }

        /**
         * meta holds JSON text.
         */
        @Value.Immutable
        @ImmutableStyle
        public interface LogHeader extends Header {
            LogLevel level();

            String meta();

            @Override
            default HeaderType type() {
                return HeaderType.LOG;
            }

            class Builder extends ImmutableLogHeader.Builder implements Header.Builder {
            }
        }

        public static class LogBuilder extends LogHeader.Builder {
        }
    }

    /*
     * The kinds below use get-prefixed accessors, read by PrivateImmutableStyle; their generated
     * builders are top-level classes named after the type, such as NameHeaderBuilder.
     */

    public static final class Name {

        private Name() {
        }

        @Value.Immutable
        @PrivateImmutableStyle
        public interface NameHeader extends Header {
            String getName();

            @Override
            default HeaderType type() {
                return HeaderType.EVENT;
            }

            /**
             * Fully qualified because the nested Name.NameHeaderBuilder declared below would
             * otherwise shadow the generated top-level class with the same simple name. Extending
             * that nested class would form an inheritance cycle.
             */
            class Builder extends com.ui.converter.model.NameHeaderBuilder implements Header.Builder {
            }
        }

        public static class NameHeaderBuilder extends NameHeader.Builder {
        }
    }

    public static final class Error {

        private Error() {
        }

        public enum ErrorCode {
            UNKNOWN(0),
            BAD_REQUEST(400),
            NOT_FOUND(404),
            INTERNAL_ERROR(500);

            private final int code;

            ErrorCode(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }

            /**
             * Linear scan over the four constants by numeric code: 404 returns NOT_FOUND, while
             * 401 matches none and throws.
             */
            public static ErrorCode fromCode(int code) {
                for (ErrorCode errorCode : values()) {
                    if (errorCode.code == code) {
                        return errorCode;
                    }
                }
                throw new IllegalArgumentException("Unknown error code: " + code);
            }
        }

        @Value.Immutable
        @PrivateImmutableStyle
        public interface ErrorHeader extends Header {
            String getError();

            ErrorCode getErrorCode();

            @Override
            default HeaderType type() {
                return HeaderType.ERROR;
            }

            /**
             * Qualified for the same reason as in NameHeader: Error.ErrorHeaderBuilder below would
             * otherwise shadow the generated class.
             */
            class Builder extends com.ui.converter.model.ErrorHeaderBuilder implements Header.Builder {
            }
        }

        public static class ErrorHeaderBuilder extends ErrorHeader.Builder {
        }
    }

    public static final class Exit {

        private Exit() {
        }

        /**
         * Carries only the common id and timestamp and has no field of its own.
         */
        @Value.Immutable
        @PrivateImmutableStyle
        public interface EmptyHeader extends Header {
            @Override
            default HeaderType type() {
                return HeaderType.COMMAND_REQUEST;
            }

            /**
             * Qualified like the others, because Exit.EmptyHeaderBuilder would otherwise shadow
             * the generated class.
             */
            class Builder extends com.ui.converter.model.EmptyHeaderBuilder implements Header.Builder {
            }
        }

        public static class EmptyHeaderBuilder extends EmptyHeader.Builder {
        }

        @Value.Immutable
        @PrivateImmutableStyle
        public interface ExitCodeHeader extends Header {
            /**
             * A long, unlike the int error codes of the other kinds.
             */
            long getExitCode();

            @Override
            default HeaderType type() {
                return HeaderType.COMMAND_RESPONSE;
            }

            /**
             * Unqualified here because Exit has no nested ExitCodeHeaderBuilder to shadow it; the
             * public builder is named ExitCodeBuilder instead.
             */
            class Builder extends ExitCodeHeaderBuilder implements Header.Builder {
            }
        }

        public static class ExitCodeBuilder extends ExitCodeHeader.Builder {
        }
    }
}
