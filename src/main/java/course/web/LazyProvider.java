/*
 * Deferred producer whose invoke result depends on kind, with owner and fragment holding different
 * types per kind and cast inside invoke. Kinds 0–3 each resolve a view model (CourseViewModel,
 * CytaLiaViewModel, WeekRecordViewModel, MeViewModel) from a view-model store, the fragment's
 * default creation extras and the fragment's DI scope. Any other kind runs a frame-reading loop on
 * a connection until the reader stops, then closes both the connection and the reader and returns
 * VoidResult.INSTANCE.
 */
package course.web;

import androidx.lifecycle.Z_2;

import app.core.SelfPracCalendarFragment;
import app.course.sync.CourseViewModel;
import app.listeners.ViewModelFactory;
import app.me.MeFragment;

import com.tormetix.module_core.base.BaseVMFragment;

import functions.Thunk;

import http2.FrameConnection;
import http2.FrameReader;

import identity.UtdidHolder;

import java.io.IOException;

import lifecycleextras.ModelExtras;

import me.request.MeViewModel;

import network.WeekRecordViewModel;

import runtime.ClassRefs;
import runtime.NullChecks;

import scope.DiScope;

import streams.Closeables;

import cytalia.CytaLiaFragment;

import studyrecords.CytaLiaViewModel;

import values.VoidResult;

import viewmodels.ViewModelResolver;

public final class LazyProvider implements Thunk {
    public final int kind;
    public final Object owner;
    public final Object fragment;

    /**
     * For kinds 0–3, invoke casts owner to ViewModelFactory and fragment to the fragment type
     * matching the kind, so the arguments passed must agree with the kind.
     */
    public LazyProvider(BaseVMFragment fragment, Thunk owner, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.owner = owner;
    }

    /**
     * Fixes kind 4, so invoke takes the frame-reading branch with owner as the connection and
     * fragment as the reader.
     */
    public LazyProvider(FrameConnection owner, FrameReader fragment) {
        this.kind = 4;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The store is taken from the ViewModelFactory's owner, while extras and scope
                // come from the fragment field.
                Z_2 viewModelStore = ((CourseFragment) ((ViewModelFactory) this.owner).owner).getViewModelStore();
                CourseFragment courseFragment = (CourseFragment) this.fragment;
                ModelExtras defaultViewModelCreationExtras = courseFragment.getDefaultViewModelCreationExtras();
                // Null extras fail here, before any resolution happens.
                NullChecks.checkValue(defaultViewModelCreationExtras, "<get-defaultViewModelCreationExtras>(...)");
                DiScope courseScope = UtdidHolder.scopeOf(courseFragment);
                return ViewModelResolver.resolve(ClassRefs.of(CourseViewModel.class), viewModelStore, defaultViewModelCreationExtras, null, courseScope, null);
            case 1:
                Z_2 viewModelStore2 = ((CytaLiaFragment) ((ViewModelFactory) this.owner).owner).getViewModelStore();
                CytaLiaFragment cytaLiaFragment = (CytaLiaFragment) this.fragment;
                ModelExtras defaultViewModelCreationExtras2 = cytaLiaFragment.getDefaultViewModelCreationExtras();
                NullChecks.checkValue(defaultViewModelCreationExtras2, "<get-defaultViewModelCreationExtras>(...)");
                DiScope cytaLiaScope = UtdidHolder.scopeOf(cytaLiaFragment);
                return ViewModelResolver.resolve(ClassRefs.of(CytaLiaViewModel.class), viewModelStore2, defaultViewModelCreationExtras2, null, cytaLiaScope, null);
            // Same steps as kind 0, with SelfPracCalendarFragment resolving WeekRecordViewModel.
            case 2:
                Z_2 viewModelStore3 = ((SelfPracCalendarFragment) ((ViewModelFactory) this.owner).owner).getViewModelStore();
                SelfPracCalendarFragment selfPracCalendarFragment = (SelfPracCalendarFragment) this.fragment;
                ModelExtras defaultViewModelCreationExtras3 = selfPracCalendarFragment.getDefaultViewModelCreationExtras();
                NullChecks.checkValue(defaultViewModelCreationExtras3, "<get-defaultViewModelCreationExtras>(...)");
                DiScope calendarScope = UtdidHolder.scopeOf(selfPracCalendarFragment);
                return ViewModelResolver.resolve(ClassRefs.of(WeekRecordViewModel.class), viewModelStore3, defaultViewModelCreationExtras3, null, calendarScope, null);
            case 3:
                Z_2 viewModelStore4 = ((MeFragment) ((ViewModelFactory) this.owner).owner).getViewModelStore();
                MeFragment meFragment = (MeFragment) this.fragment;
                ModelExtras defaultViewModelCreationExtras4 = meFragment.getDefaultViewModelCreationExtras();
                NullChecks.checkValue(defaultViewModelCreationExtras4, "<get-defaultViewModelCreationExtras>(...)");
                DiScope meScope = UtdidHolder.scopeOf(meFragment);
                return ViewModelResolver.resolve(ClassRefs.of(MeViewModel.class), viewModelStore4, defaultViewModelCreationExtras4, null, meScope, null);
            default:
                FrameConnection connection = (FrameConnection) this.owner;
                FrameReader reader = (FrameReader) this.fragment;
                try {
                    // The first frame is read with true and must succeed, or the missing preface
                    // is raised as an IOException; after that frames are read with false until the
                    // reader returns false, and this provider is passed along on each read.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    do {
                    } while (reader.nextFrame(false, this));
                } catch (IOException e) {
                    // Any IOException, including the missing preface, closes the connection with
                    // codes 2 and 2 plus the exception, and invoke still returns normally.
                    connection.close(2, 2, e);
                    Closeables.closeQuietly(reader);
                    return VoidResult.INSTANCE;
                } catch (Throwable error) {
                    // Other throwables close with codes 3 and 3 and are rethrown after the reader
                    // is closed.
                    connection.close(3, 3, null);
                    Closeables.closeQuietly(reader);
                    throw error;
                }
                // A clean end of input closes with codes 1 and 9; every path closes the reader
                // quietly.
                connection.close(1, 9, null);
                Closeables.closeQuietly(reader);
                return VoidResult.INSTANCE;
        }
    }
}
