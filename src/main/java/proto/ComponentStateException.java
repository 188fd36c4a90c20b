/*
 * Protocol-buffer message holding one repeated field, items (field 1, WebpUtil messages), with a
 * stream parser, size computation, serialization and a Builder. Parsing fills a fresh list and
 * freezes it as unmodifiable. The Builder shares lists with messages and copies one only when it
 * must add to a list it does not own, tracked by bit 0 of bitField0_.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentStateException extends vp0.i_2 implements vp0.r_2 {
    /**
     * Shared empty message; Builder.k treats it as a merge that changes nothing.
     */
    private static final ComponentStateException defaultInstance;
    public static vp0.s_2<ComponentStateException> PARSER = new vp0.b_2<ComponentStateException>() {
        @Override
        public ComponentStateException d(vp0.e_2 input,
                                         vp0.g_2 extensionRegistry)
                throws vp0.k_2 {
            return new ComponentStateException(input, extensionRegistry);
        }
    };

    static {
        defaultInstance = new ComponentStateException(true);
        defaultInstance.initFields();
    }

    private final vp0.d_2 unknownFields;
    // repeated WebpUtil items = 1;
    private List<WebpUtil> items;
    /**
     * Memo for isInitialized: -1 means unknown and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    private ComponentStateException(vp0.i_2.b_2 builder) {
        super(builder);
        this.unknownFields = builder.j();
    }

    private ComponentStateException(boolean noInit) {
        this.unknownFields = vp0.d_2.a;
    }

    public static ComponentStateException getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static Builder newBuilder(ComponentStateException prototype) {
        return newBuilder().k(prototype);
    }

    /**
     * -1 means not yet computed; b() fills it on its first call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums vp0.f_2.s(1, item) over the items and adds the unknown fields' size. For example, no
     * items and no unknown fields give 0, which is cached like any other value.
     */
    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += vp0.f_2
                    .s(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public vp0.s_2<ComponentStateException> f() {
        return PARSER;
    }

    @Override
    public Builder c() {
        return newBuilder();
    }

    @Override
    public Builder a() {
        return newBuilder(this);
    }

    /**
     * b() runs first so the size memo is filled before each item is passed to output.d0 under
     * field number 1, followed by the unknown fields.
     */
    @Override
    public void e(vp0.f_2 output)
            throws IOException {
        b();
        for (int i = 0; i < items.size(); i++) {
            output.d0(1, items.get(i));
        }
        output.i0(unknownFields);
    }

    /**
     * No field is checked, so the first call stores 1 and every call returns true; build therefore
     * never throws for this type.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Called for the default instance and at the start of parsing, so items is never null there.
     */
    private void initFields() {
        items = Collections.emptyList();
    }

    // repeated WebpUtil items = 1;
    public int getItemsCount() {
        return items.size();
    }

    /**
     * <code>repeated WebpUtil items = 1;</code>
     */
    public List<WebpUtil> getItemsList() {
        // A parsed message returns an unmodifiable list when items were read, and otherwise the
        // shared empty list.
        return items;
    }

    /**
     * Reads tags until tag 0. Tag 10 is field 1 with wire type 2 (1 * 8 + 2), and each occurrence
     * appends one WebpUtil, so repeated and duplicate entries keep their order. Any other tag goes
     * to o(...) with the unknown-field output, and a false result ends the loop.
     */
    private ComponentStateException(vp0.e_2 input,
                                    vp0.g_2 extensionRegistry)
            throws vp0.k_2 {
        initFields();
        int mutable_bitField0_ = 0;
        vp0.d_2.b_2 unknownFields =
                vp0.d_2.q();
        vp0.f_2 output =
                vp0.f_2.J(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.K();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!o(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The first item replaces the shared empty list with a private ArrayList
                        // and sets bit 0.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items = new ArrayList<WebpUtil>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.u(WebpUtil.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (vp0.k_2 e) {
            // Parse failures, including IOExceptions wrapped as vp0.k_2, are rethrown after
            // i(this) is applied.
            throw e.i(this);
        } catch (IOException e) {
            throw new vp0.k_2(
                    e.getMessage()).i(this);
        } finally {
            // Runs on success and failure alike, so the message keeps a frozen list and its
            // unknown fields even when parsing stops early.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
            }
            try {
                output.I();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.e();
            }
            l();
        }
    }

    /**
     * Accumulates items for a message; build checks isInitialized on the buildPartial result.
     */
    public static final class Builder extends
            vp0.i_2.b_2<ComponentStateException, Builder>
            implements vp0.r_2 {
        // bit 0 set: items holds a private mutable copy
        private int bitField0_;


        // Construct using ComponentStateException.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public ComponentStateException build() {
            ComponentStateException result = buildPartial();
            if (!result.isInitialized()) {
                throw vp0.a_2.a_3.h(result);
            }
            return result;
        }

        /**
         * The result takes the builder's list. Freezing it and clearing bit 0 makes the next
         * builder change copy the list first, so the built message is not affected.
         */
        public ComponentStateException buildPartial() {
            ComponentStateException result = new ComponentStateException(this);

            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items = items;

            return result;
        }

        @Override
        public Builder clone() {
            // buildPartial also freezes this builder's list, so both builders copy before their
            // next change.
            return create().k(buildPartial());
        }

        private void maybeForceBuilderInitialization() {
        }

        @Override
        public Builder k(ComponentStateException other) {
            // When this builder has no items it shares other's list and clears bit 0; otherwise it
            // copies its own list and appends, e.g. [a] merged with [b, c] gives [a, b, c].
            // Unknown fields are merged in either case.
            if (other == ComponentStateException.getDefaultInstance()) return this;
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }

            }
            l(j().b(other.unknownFields));
            return this;
        }


        @Override
        public Builder p(
                vp0.e_2 input,
                vp0.g_2 extensionRegistry)
                throws IOException {
            // Parses, then merges. On failure, the message taken from the exception through e.a()
            // is still merged in the finally block before the exception propagates.
            ComponentStateException parsedMessage = null;
            try {
                parsedMessage = PARSER.d(input, extensionRegistry);
            } catch (vp0.k_2 e) {
                parsedMessage = (ComponentStateException) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    k(parsedMessage);
                }
            }
            return this;
        }

        // repeated WebpUtil items = 1;
        private List<WebpUtil> items = Collections.emptyList();

        /**
         * Copies the current list into a new ArrayList only when bit 0 is clear, that is, when the
         * list may be shared or unmodifiable.
         */
        private void ensureItemsIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                items = new ArrayList<WebpUtil>(items);
                bitField0_ |= 0x00000001;
            }
        }

    }
}
