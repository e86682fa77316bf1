// Stand-in for butterknife.internal.DebouncingClickListener, which no ButterKnife release has (the app's generated
// bindings name it): the click listener of ButterKnife's runtime that drops further clicks until the current one
// has been handled (DebouncingOnClickListener), under the name the bindings use.
package butterknife.internal;

public abstract class DebouncingClickListener extends DebouncingOnClickListener {
}
