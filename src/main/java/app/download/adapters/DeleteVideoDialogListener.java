/*
 * Does the same for videos. On the dialog's click, the file at the owner's position is deleted,
 * its path is handed to the adapter's scanner, and then it is removed from the files list and the
 * list is redrawn.
 */
package app.download.adapters;

import android.content.DialogInterface;

 public class DeleteVideoDialogListener implements DialogInterface.OnClickListener {
    public final VideoOptionsListener holder;
    
    // constructor
    public DeleteVideoDialogListener(VideoOptionsListener holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
            try {
                // Delete the video; one that cannot be deleted stays listed.
                if (!holder.owner.adapter.delete(holder.owner.adapter.files.get(holder.owner.position))) {
                    return;
                }
                System.out.println("mudatauriis = " + holder.owner.adapter.files.get(holder.owner.position).getAbsolutePath());
                holder.owner.adapter.scanner.scanFile(holder.owner.adapter.files.get(holder.owner.position).getAbsolutePath());
                holder.owner.adapter.files.remove(holder.owner.position);
                holder.owner.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
